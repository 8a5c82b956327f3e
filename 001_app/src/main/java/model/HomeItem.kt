package model

import app.child.Child
import com.dordenix.garvelor.data.springfestival.SpringFestivalVideo
import config.PostConfig
import post.PostData

/** A row of the spring-festival home list. */
sealed class HomeItem {
    /** A photo post (type 1). */
    data class HomeItemPhoto(val post: PostData) : HomeItem()

    /** A video post (any other type): the banner video. */
    data class HomeItemVideo(val post: PostData) : HomeItem()

    data class HomeItemImage(val image: String) : HomeItem()

    /** A child's card, drawn as config says. */
    data class HomeItemCoupon(val child: Child, val config: PostConfig) : HomeItem()

    /** The festival's row: its name and its first one or two videos. */
    data class HomeItemFestival(
        val name: String,
        val video1: SpringFestivalVideo,
        val video2: SpringFestivalVideo?
    ) : HomeItem()

    data class HomeItemVideoPair(val video1: SpringFestivalVideo, val video2: SpringFestivalVideo?) : HomeItem()

    /** A row with text only: shown as the way back home. */
    object HomeItemNone : HomeItem()

    /** A row with nothing to show; dropped from the list. */
    object HomeItemEmpty : HomeItem()
}
