package app.moments.data

import androidx.room.RoomDatabase
import kotlin.reflect.KClass

class MomentDao_Impl(
    __db: RoomDatabase,
) : MomentDao {
    /**
     * Keeps the database passed in at construction.
     */
    private val __db: RoomDatabase

    init {
        this.__db = __db
    }

    companion object {
        // No type converters are needed by this DAO
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
