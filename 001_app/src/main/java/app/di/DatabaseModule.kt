/*
 * Opens the Room database garvelor-db and returns its three DAOs from the database passed in.
 */
package app.di

import android.content.Context
import androidx.room.Room
import app.child.dao.ChildDao
import app.child.dao.IMSessionDao
import app.child.dao.ParentDao
import app.db.migration.SpringDataCleanupMigration52To53
import com.dordenix.garvelor.data.AppDatabase

class DatabaseModule {

    fun provideAppDatabase(context: Context): AppDatabase {
        // Upgrading from 52 to 53 runs the registered cleanup migration. Any other upgrade with no
        // path makes Room drop and recreate the tables, losing their rows.
        return Room.databaseBuilder(
            context, AppDatabase::class.java, "garvelor-db"
        ).addMigrations(SpringDataCleanupMigration52To53()).fallbackToDestructiveMigration(true)
            .build()
    }

    fun provideAccountDao(appDatabase: AppDatabase): ChildDao {
        return appDatabase.childDao()
    }

    fun provideChildDao(appDatabase: AppDatabase): IMSessionDao {
        return appDatabase.imSessionDao()
    }

    fun provideMessageDao(appDatabase: AppDatabase): ParentDao {
        return appDatabase.parentDao()
    }
}
