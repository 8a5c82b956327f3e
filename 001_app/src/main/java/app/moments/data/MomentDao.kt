package app.moments.data

import androidx.room.Dao

/**
 * The moments DAO; MomentDao_Impl implements it and declares no queries.
 */
@Dao
interface MomentDao
