/*
 * Implements MomentsChildDao over a RoomDatabase; with no queries it needs no type converters.
 */
package moments

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

internal class MomentsChildDaoImpl(
  __db: RoomDatabase
) : MomentsChildDao {
  private val __db: RoomDatabase = __db

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
