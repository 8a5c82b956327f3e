/*
 * Holds six read-only values, counts, style, name and two flags, as a DataModel.
 */
package app.config.remote

import app.db.migration.DataModel

class AppLockSettings(
    val count: Int,
    val lockCount: Int,
    val lockStyle: Int,
    val name : String,
    val showHistory : Boolean,
    val appLock : Boolean,
) : DataModel
