package com.dordenix.garvelor.data

import androidx.room.RoomDatabase
import app.child.dao.ChildDao
import app.child.dao.ChildRemoteKeyDao
import app.child.dao.IMSessionDao
import app.child.dao.ParentDao

/**
 * The app's Room database. Room.databaseBuilder finds AppDatabase_Impl beside this class by name,
 * and that class supplies the schema, the migrations and the DAO instances.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun childDao(): ChildDao

    abstract fun childRemoteKeyDao(): ChildRemoteKeyDao

    abstract fun parentDao(): ParentDao

    abstract fun imSessionDao(): IMSessionDao

    fun remoteKeyDao(): ChildRemoteKeyDao = childRemoteKeyDao()

    fun ralviNiaDao(): ChildDao = childDao()
}
