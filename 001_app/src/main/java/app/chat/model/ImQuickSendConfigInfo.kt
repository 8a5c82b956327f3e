/*
 * Pairs a required title with required content text, as a DataModel.
 */
package app.chat.model

import app.db.migration.DataModel

data class ImQuickSendConfigInfo(
    val title: String,
    val content: String
): DataModel
