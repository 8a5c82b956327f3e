/*
 * Holds one non-null url string as a DataModel data class.
 */
package app.config.remote

import app.db.migration.DataModel

data class UploadImageResponse(
    val url: String,
) : DataModel
