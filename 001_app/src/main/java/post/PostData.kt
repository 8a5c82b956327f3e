package post

import androidx.annotation.Keep

/** A post of the spring-festival home feed: a photo (type 1) or a video, with its cover. */
@Keep
data class PostData(
    val id: Long,
    private val type: Int,
    val url: String?,
    val cover: String?,
    val title: String?
) {
    fun type(): Int = type
}
