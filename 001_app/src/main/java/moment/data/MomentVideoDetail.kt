package moment.data

import app.db.migration.DataModel
import w7.ListUtils

data class MomentVideoDetail(
    val playInfoList: List<VideoItem>?
) : DataModel {

    // URL of the first play entry, or null when there is none
    val videoUrl: String? get() = playInfoList?.let { list->
        ListUtils.getOrNull(list, 0)?.playURL
    }

    /**
     * playURL may be null, and videoUrl then returns null without trying later entries.
     */
    data class VideoItem(
        val playURL: String?
    ) : DataModel
}
