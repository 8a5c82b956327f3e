/*
 * Pairs a nullable video id with a nullable list of play entries, each holding four nullable
 * strings.
 */
package app.chat.model

import app.db.migration.DataModel

data class LoadAudioResponse(
    val videoId: String?,
    val playInfoList: List<PlayInfo>?
) : DataModel {

    data class PlayInfo(
        val playURL: String?,
        val duration: String?,
        val format: String?,
        val streamType: String?
    ) : DataModel
}
