package app.db.migration

import android.util.Log
import app.error.ErrorReporter

/**
 * Marks a class as a model that Gson may build from server JSON and write back.
 */
interface DataModel {
    companion object {
        /**
         * Reports an error met while handling model data: an exception goes to [ErrorReporter]
         * (a toast for the user where it has one), a message is logged.
         */
        fun report(error: Any?) {
            if (error is Throwable) {
                ErrorReporter.report(null, error)
            } else {
                Log.w("DataModel", error.toString())
            }
        }
    }
}
