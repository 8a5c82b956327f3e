/*
 * Models one chat message as an immutable record whose msgType code decides which of the nullable
 * payload fields carries its content. Nested payload classes hold text, voice, system, image, rich
 * text, reply and recommendation data. The boolean helpers classify a message by comparing msgType
 * with fixed codes and, in some cases, by checking that the matching payload is present.
 * getTrackType maps a subset of those codes to labels. Every type implements DataModel.
 */
package im.message

import app.child.Child
import app.db.migration.DataModel

/**
 * 单条消息
 */
data class IMMessage(

    /**
     * 系统头像 系统消息-2
     */
    val fromAvatar: String?,

    /**
     * 发送者id  当前用户userId or 系统id-10001
     */
    val fromId: Long,

    /**
     * 是否是自己发送
     */
    val fromMe: Boolean,

    /**
     * 发送者名称 系统-系统消息
     */
    val fromName: String?,

    /**
     * 消息Id
     */
    val msgId: Long,

    /**
     * 消息seq 消息的唯一标识
     */
    val msgSeq: String?,

    /**
     * 消息时间 毫秒
     */
    val msgTime: Long,

    /**
     * 消息类型 文本-1 语音-2 系统-3 图片-4 富文本-5 推荐-8
     */
    @MsgType
    val msgType: Int,

    /**
     * 已读状态
     */
    @MsgStatus
    val status: Int,

    /**
     * true 删除, false 不能删除
     */
    val canDelete: Boolean,

    /**
     * true 撤回, false 不能撤回
     */
    val canRecall: Boolean,

    /**
     * true 举报, false 不能举报
     */
    val canReport: Boolean,

    /**
     * 文本消息体
     */
    val textMsgData: TextMsgData?,

    /**
     * 语音消息体
     */
    val voiceMsgData: VoiceMsgData?,

    /**
     * 系统消息体
     */
    val systemMsgData: SystemMsgData?,

    /**
     * 图片消息
     */
    val pictureMsgData: ImageMsgData?,

    /**
     * 富文本消息
     */
    val richTextMsgData: RichTextMsgData?,

    /// 扩展回复的字段
    /**
     * 回复的用户id
     */
    val toId: Long,

    /**
     * 是否已读
     */
    val read: Boolean?,

    /**
     * 被回复的消息体
     */
    val repliedToMsg: RepliedToMsgData?,

    /**
     * 推荐息子
     */
    val recMsgDTO: IMChildRecommendList?
) : DataModel {

    fun isVoice() = msgType == 2

    /**
     * Type 3 covers several kinds, and these checks are independent of each other. A system
     * message with both content and card data makes isTip and isCard true at once, so callers
     * decide the precedence by the order in which they test.
     */
    fun isTip() = msgType == 3 && systemMsgData?.content != null

    fun isSystem() = msgType == 3

    fun isCard() = msgType == 3 && systemMsgData?.cardMsgData != null

    /**
     * serverMsgId is a non-null Long, so this is true for any type-3 message that has
     * systemMsgData at all.
     */
    fun isRecallMsg() = msgType == 3 && systemMsgData?.serverMsgId != null

    /**
     * This needs the payload as well as code 8. A type-8 message with a null recMsgDTO matches
     * none of the helpers.
     */
    fun isRecommendChild() = msgType == 8 && recMsgDTO != null

    fun isText() = msgType == 1

    fun isImage() = msgType == 4

    fun isRichText() = msgType == 5

    /**
     * Only codes 1, 2 and 4 get a label. System, rich text, recommendation and unknown codes all
     * fall through to the empty-string branch; for example, msgType 5 returns "".
     */
    fun getTrackType() = when (msgType) {
        1 -> "text"
        2 -> "voice"
        4 -> "photo"
        else -> ""
    }

    data class TextMsgData(

        /**
         * 文本内容
         */
        val content: String?,

        /**
         * 文本类型 比如礼包类型
         */
        val type: Int
    ) : DataModel

    data class VoiceMsgData(

        /**
         * 语音时长
         */
        val playLength: Int,

        /**
         * 语音地址
         */
        val videoId: String?
    ) : DataModel

    data class SystemMsgData(

        /**
         * 系统消息的文本内容
         */
        val content: String?,

        /**
         * 卡片信息
         */
        val cardMsgData: Child?,

        /**
         * 撤回消息的serverMsgId
         */
        val serverMsgId: Long
    ) : DataModel

    data class ImageMsgData(
        /**
         * iossm_pic_url
         */
        val url: String?,
        val height: Int,
        val width: Int
    ) : DataModel

    data class RichTextMsgData(
        val title: String?,
        val subTitle: String?,
        /**
         * iossm_pic_url
         */
        val icon: String?,
        /**
         * 跳转deepLink
         */
        val appJump: String?,
        /**
         * 跳转文案
         */
        val buttonText: String?
    ) : DataModel

    /**
     * 被回复的消息数据
     */
    data class RepliedToMsgData(

        /**
         * 被回复的消息发送者
         */
        val fromName: String?,

        /**
         * 内容
         */
        val content: String?,

        /**
         * 被回复的消息id
         */
        val msgId: Long
    ) : DataModel

    /**
     * 推荐息子
     */
    data class IMChildRecommendList(val cardMsgData: List<Child>) : DataModel
}
