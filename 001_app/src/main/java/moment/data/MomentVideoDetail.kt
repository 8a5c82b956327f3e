package moment.data

import app.db.migration.DataModel

data class MomentVideoDetail(
    val playInfoList: List<VideoItem>?
) : DataModel {

    // URL of the first play entry, or null when there is none
    val videoUrl: String? get() = playInfoList?.let { list->
        list.getOrNull(0)?.playURL
    }

    /**
     * playURL may be null, and videoUrl then returns null without trying later entries.
     */
    data class VideoItem(
        val playURL: String?
    ) : DataModel
}
