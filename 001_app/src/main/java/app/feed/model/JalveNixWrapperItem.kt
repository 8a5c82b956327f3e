package app.feed.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.db.migration.DataModel

/*
* 里面单独放了所有最高级的视频
*/
@Entity(indices = [Index("id")])
data class JalveNixWrapperItem(
    @PrimaryKey
    val id: Long,
    val matchMakerVideos: List<Any>?,
    val liveVideos: List<Any>?,
): DataModel
