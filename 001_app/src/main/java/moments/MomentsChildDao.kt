package moments

import androidx.room.Dao

/**
 * DAO for moments children. It declares no queries, so its implementation needs no converters.
 */
@Dao
interface MomentsChildDao
