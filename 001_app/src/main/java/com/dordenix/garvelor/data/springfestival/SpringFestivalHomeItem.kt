package com.dordenix.garvelor.data.springfestival

import androidx.annotation.Keep
import app.child.Child
import post.PostData

/**
 * A row of the spring-festival home feed as the backend answers it: one of a post, an image, a
 * child, the festival with its videos, or a text.
 */
@Keep
class SpringFestivalHomeItem(
    private val post: PostData? = null,
    private val image: String? = null,
    private val child: Child? = null,
    private val festival: Festival? = null,
    private val video1: SpringFestivalVideo? = null,
    private val video2: SpringFestivalVideo? = null,
    private val text: String? = null
) {
    fun postData(): PostData? = post
    fun postImage(): String? = image
    fun userInfo(): Child? = child
    fun festival(): Festival = festival ?: Festival(null)
    fun firstVideo(): SpringFestivalVideo? = video1
    fun secondVideo(): SpringFestivalVideo? = video2
    fun text(): String? = text

    @Keep
    class Festival(private val name: String?) {
        fun festivalName(): String? = name
    }
}
