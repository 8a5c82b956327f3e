package b6

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One video of the 2024 spring list, as the backend sends it; like is the asking parent's. */
@Keep
data class VideoInfo(
    @SerializedName("id")
    val videoId: String,
    @SerializedName("name")
    val title: String?,
    val url: String?,
    val cover: String?,
    val shareCover: String,
    val likeCount: Int,
    val shareCount: Int,
    val playCount: Int,
    @SerializedName("like")
    val praised: Int = 0,
) {
    val like: Boolean get() = praised == 1
    val showLikeCount: String get() = likeCount.toString()
    val showShareCount: String get() = shareCount.toString()
}
