package app.db.migration

import android.util.Log

/**
 * Marks a class as a model that Gson may build from server JSON and write back.
 */
interface DataModel {
    companion object {
        /**
         * Logs an error met while handling model data, an exception or a message.
         */
        fun report(error: Any?) {
            if (error is Throwable) {
                Log.w("DataModel", error)
            } else {
                Log.w("DataModel", error.toString())
            }
        }
    }
}
