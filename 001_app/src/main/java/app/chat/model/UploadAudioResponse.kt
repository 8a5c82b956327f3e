/*
 * Wraps a single nullable video id as a DataModel.
 */
package app.chat.model

import app.db.migration.DataModel

data class UploadAudioResponse(
    val videoId: String?
) : DataModel
