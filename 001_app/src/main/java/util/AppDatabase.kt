package util

import android.content.Context

/**
 * Keeps the application context the app's database is opened with; GarveLorApp sets it first
 * thing in onCreate.
 */
object AppDatabase {
    lateinit var context: Context
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
