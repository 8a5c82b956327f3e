/*
 * Carries a non-null image URL with its width and height.
 */
package app.chat.model

import app.db.migration.DataModel

data class UploadChatImageResponse(
    val url: String,
    val width: Int,
    val height: Int
) : DataModel
