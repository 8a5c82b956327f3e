/*
 * MomentItem holds one moment entry as a tag string plus nine nullable payload fields, each typed
 * with a class that implements MomentContentType. The nested payload types are Gson-mapped data
 * holders, and each one reports a fixed tag through a getter. getCurrentType picks which payload
 * to use by returning the first non-null field in a fixed order.
 */
package com.dordenix.garvelor.ui.moments.data.entity

import app.child.Child
import app.child.SimpleHomeChild
import com.dordenix.garvelor.data.sys.RemoteNavigation
import com.google.gson.annotations.SerializedName
import app.db.migration.DataModel

/**
 * 朋友圈内容项数据结构
 */
data class MomentItem(
    val tag: String,
    val text: TextType? = null,
    val img: MomentImageType? = null,
    val multiImg: MultiImageType? = null,
    val video: MomentVideoType? = null,
    val button: ButtonType? = null,
    val card: CardType? = null,
    val shareLink: LinkType? = null,
    val user: ChildCardType? = null,
    val poster: MomentPosterType? = null
) : DataModel {
    /**
     * 文本类型数据结构
     */
    data class TextType(val content: String?) : DataModel, MomentContentType {
        /**
         * A getter-only override has no backing field, so this tag is not serialized by Gson and
         * does not take part in equals or hashCode.
         */
        override val tag: String
            get() = "text"
    }

    /**
     * 多图类型数据结构
     */
    data class MultiImageType(
        val imgUrls: List<MomentImageType>
    ) : DataModel, MomentContentType {
        override val tag: String
            get() = "multiImg"
    }

    /**
     * 按钮类型数据结构
     */
    data class ButtonType(
        @field:SerializedName("styles") val styles: ButtonStyle?,
        val content: String?,
        val appJump: RemoteNavigation?
    ) : DataModel, MomentContentType {
        override val tag: String
            get() = "button"

        /**
         * 按钮样式数据结构
         */
        data class ButtonStyle(
            val borderColor: String?,
            val color: String?,
            val backgroundColor: String?
        ) : DataModel
    }

    /**
     * 卡片类型数据结构
     */
    data class CardType(
        val content: String?,
        val buttonText: String?,
        val buttonStyles: String?,
        val backgroundUrl: String?,
        val appJump: RemoteNavigation?
    ) : DataModel, MomentContentType {
        override val tag: String
            get() = "card"
    }

    /**
     * 分享链接类型数据结构
     */
    data class LinkType(
        val thumbImgUrl: String?,
        val thumbText: String?,
        val appJump: RemoteNavigation?
    ) : MomentContentType, DataModel {
        /**
         * The tag "shareLink" matches the name of the MomentItem field that holds this type, as it
         * does for each nested type shown here.
         */
        override val tag: String
            get() = "shareLink"
    }

    /**
     * 用户孩子卡片类型数据结构
     */
    data class ChildCardType(
        val userId: Long,
        val userResponse: SimpleHomeChild?,
        val childInfo: Child?
    ) : MomentContentType, DataModel {
        override val tag: String
            get() = "user"
    }

    /**
     * 内容类型接口
     */
    interface MomentContentType {
        /**
         * Each nested payload type here implements this with a constant string.
         */
        val tag: String
    }

    /**
     * 获取当前内容类型
     */
    fun getCurrentType(): MomentContentType? {
        // Poster ranks ahead of video even though it is declared last, so an item with both poster
        // and video set yields the poster. If all nine payloads are null, the result is null, and
        // the tag field is not consulted.
        return text ?: img ?: multiImg ?: poster ?: video ?: button ?: card ?: shareLink ?: user
    }

    override fun toString(): String {
        // The output is labelled MomentItemInfo rather than MomentItem and lists tag and all nine
        // payload fields.
        return "MomentItemInfo(tag=$tag, text=$text, img=$img, multiImg=$multiImg, video=$video, button=$button, card=$card, shareLink=$shareLink, user=$user, poster=$poster)"
    }
}
