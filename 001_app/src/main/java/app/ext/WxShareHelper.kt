/*
 * Builds SendMessageToWX requests for the WeChat SDK: images and mini program cards go to the chat
 * scene, web pages to the timeline scene. Mini program objects and messages are built in steps,
 * and each step applies a caller lambda after its own defaults. Every request gets its
 * transaction, message and scene from sendMessageReq.
 */
package app.ext

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

/**
 * Builds the WeChat share requests: an image or a mini program card to a chat, a web page to
 * moments.
 */
object WxShareHelper {

    fun createImageReq(imagePath: String): SendMessageToWX.Req {
        val imageObject = WXImageObject().apply { setImagePath(imagePath) }
        return sendMessageReq(WXMediaMessage(imageObject), SendMessageToWX.Req.WXSceneSession)
    }

    /**
     * eachField runs after the defaults are set, so the caller can read or replace any of them,
     * including the fallback web page URL.
     */
    fun createMiniProgramObject(eachField: (WXMiniProgramObject) -> Unit): WXMiniProgramObject {
        return WXMiniProgramObject().apply {
            userName = "YOUR_MINI_PROGRAM_ID"
            miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
            // The SDK refuses a mini program without the web page older WeChat opens instead.
            webpageUrl = app.res.LinkBuilder.commonH5Url()
        }.also(eachField)
    }

    fun buildMiniProgramMessage(
        miniProgram: WXMiniProgramObject,
        eachField: (WXMediaMessage) -> Unit
    ): WXMediaMessage = WXMediaMessage(miniProgram).also(eachField)

    fun createMiniProgramReq(message: WXMediaMessage): SendMessageToWX.Req =
        sendMessageReq(message, SendMessageToWX.Req.WXSceneSession)

    /**
     * The page message carries only the URL, title and description; no thumbnail is set here.
     */
    fun buildWebpageMessage(webPageUrl: String, title: String, description: String): WXMediaMessage {
        return WXMediaMessage(WXWebpageObject(webPageUrl)).apply {
            this.title = title
            this.description = description
        }
    }

    fun createWebpageReq(message: WXMediaMessage): SendMessageToWX.Req =
        sendMessageReq(message, SendMessageToWX.Req.WXSceneTimeline)

    private fun sendMessageReq(message: WXMediaMessage, scene: Int): SendMessageToWX.Req {
        return SendMessageToWX.Req().apply {
            // The transaction is the current time in milliseconds, so two requests built in the
            // same millisecond share one value.
            transaction = System.currentTimeMillis().toString()
            this.message = message
            this.scene = scene
        }
    }
}
