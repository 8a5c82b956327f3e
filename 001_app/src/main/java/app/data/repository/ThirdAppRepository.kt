/*
 * Connects the app to WeChat through the open SDK's IWXAPI. It builds share requests for images,
 * web pages and mini programs, opens mini programs and official-account pages, and starts login
 * authorisation and payment. Images come either from a data URL or from ConfigApi.downloadFile and
 * are shrunk when they exceed size limits. They reach WeChat either as thumbnail bytes or as a
 * JPEG saved under filesDir. Most entry points first check that WeChat is installed and call
 * error() if it is not, and launchWXMiniApp also requires the first parent from ParentDao to have
 * bindWechat set.
 */
package app.data.repository

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import app.api.ConfigApi
import app.billing.PayRequestInfo
import app.butler.ButlerContext
import app.butler2.AddButlerUseCase
import app.child.dao.ParentDao
import app.ext.WxShareHelper
import app.profile.ButlerInfo
import app.res.LinkBuilder
import com.blankj.utilcode.util.ImageUtils as BitmapUtils
import com.dordenix.garvelor.utilities.exceptions.UnBindWxException
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import model.TokenParams
import route.miniAppPath

class ThirdAppRepository(
    private val wechatApi: IWXAPI,
    private val systemApi: ConfigApi,
    private val butlerContext: ButlerContext,
    private val userDao: ParentDao,
    private val context: Context
) {
    @OptIn(ExperimentalEncodingApi::class)
    @SuppressLint("SuspiciousIndentation")
    suspend fun createWxImage(dataUrl: String): SendMessageToWX.Req {
        // Data URLs are decoded in place, and any other string is fetched through downloadFile.
        // Either path can produce null when the bytes are not a decodable image, and that ends in
        // error().
        var image = if (dataUrl.startsWith("data:image")) {
            // The encoded image data follows the comma of the data URL
            val imageDataBase64 = dataUrl.split(",").lastOrNull() ?: error("文件内容为空")
            Base64.decode(imageDataBase64).let { imageData ->
                BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
            }
        } else {
            systemApi.downloadFile(dataUrl).bytes().let { imageData ->
                BitmapUtils.bytes2Bitmap(imageData)
            }
        } ?: error("图片不存在")
        // byteCount is the bitmap's in-memory size. Above 26214400 the bitmap is re-encoded with
        // compressByQuality, using that number as the byte limit, and then decoded back into a
        // bitmap.
        if (image.byteCount > 26214400L) {
            image = BitmapUtils.bytes2Bitmap(
                BitmapUtils.compressByQuality(image, 26214400L, true)
            )
        }
        val shareDir = File(context.filesDir, "shareImage").apply {
            if (!exists()) mkdirs()
        }
        // Every call writes to the same file name, so a newer share overwrites the previous image.
        val shareFile = File(shareDir, "share-card.jpg")
        val imagePath = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (!BitmapUtils.save(image, shareFile, Bitmap.CompressFormat.JPEG, true)) error("保存图片失败")
            shareFile.toUri().toString()
        } else {
            // getUriForFile only maps the path to a URI, so calling it before the file is saved is
            // fine. The authority must match a provider declared in the manifest.
            val shareUri = FileProvider.getUriForFile(
                context.applicationContext,
                "com.dordenix.garvelor.fileprovider",
                shareFile
            )
            val result = BitmapUtils.save(
                image,
                shareFile,
                Bitmap.CompressFormat.JPEG,
                true
            )
            if (!result) error("保存图片失败")
            // WeChat's package gets read access here so it can open the content URI.
            context.grantUriPermission(
                "com.tencent.mm",
                shareUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            shareUri.toString()
        }
        return WxShareHelper.createImageReq(imagePath)
    }

    /**
     * path is passed as createWxMini's webPageUrl, which ends up as the mini-program object's path
     * rather than a web page.
     */
    suspend fun createMiniProgramReq(imgUrl: String, path: String, title: String): BaseReq =
        createWxMini(imgUrl, path, title)

    suspend fun createWxMini(imgUrl: String, webPageUrl: String, title: String): BaseReq =
        withContext(Dispatchers.IO) {
            if (!wechatApi.isWXAppInstalled) error("没有安装微信")
            val imageStream = getShareImageStream(imgUrl)
            val programObj = WxShareHelper.createMiniProgramObject {
                it.path = webPageUrl
            }
            val miniMessage = WxShareHelper.buildMiniProgramMessage(programObj) {
                it.title = title
                it.description = title
                // use closes the stream, including the raw network stream that getShareImageStream
                // may return.
                it.thumbData = imageStream.use { stream ->
                    stream.readBytes()
                }
            }
            WxShareHelper.createMiniProgramReq(miniMessage)
        }

    suspend fun createWxMoments(
        imgUrl: String,
        title: String,
        webPageUrl: String,
        description: String
    ): BaseReq = withContext(Dispatchers.IO) {
        if (!wechatApi.isWXAppInstalled) error("没有安装微信")
        val imageStream = getShareImageStream(imgUrl)
        val webMessage = WxShareHelper.buildWebpageMessage(webPageUrl, title, description)
        val thumbData = imageStream.use {
            it.readBytes()
        }
        webMessage.thumbData = thumbData
        WxShareHelper.createWebpageReq(webMessage)
    }

    fun getButlerFlow(): Flow<ButlerInfo> {
        return butlerContext.butlerInfo
    }

    /**
     * Chooses a branch by Content-Length. For example, 100000 bytes exceeds 65536, so the image is
     * decoded, recompressed toward that limit and served from memory, while 0 throws. A length of
     * 40000 or an unknown length (-1) falls to else and streams the body unchanged, so the caller
     * must close it.
     */
    private suspend fun getShareImageStream(imgUrl: String?): InputStream {
        val file = imgUrl ?: throw IllegalArgumentException("微信分享图片获取失败")
        val responseBody = systemApi.downloadFile(file)
        val fileSize = responseBody.contentLength()
        return when {
            fileSize > 65536L -> {
                val bitmap = responseBody.bytes().let { BitmapUtils.bytes2Bitmap(it) }
                val byteArray = BitmapUtils.compressByQuality(bitmap, 65536L)
                ByteArrayInputStream(byteArray!!)
            }

            fileSize == 0L -> {
                throw IllegalArgumentException("微信分享图片文件大小为O")
            }

            else -> {
                responseBody.byteStream()
            }
        }
    }

    fun getWxInstalled(): Boolean {
        return wechatApi.isWXAppInstalled
    }

    suspend fun launchButler(addButlerSource: AddButlerUseCase.AddButlerSource) {
        if (!wechatApi.isWXAppInstalled) error("没有安装微信")
        // A non-empty link opens the butler's profile page. A null or empty link falls back to the
        // mini-program homepage built from the source's code and order, which can throw
        // UnBindWxException.
        val shortLink = shortLink()
        if (!shortLink.isNullOrEmpty()) {
            val uri = Uri.parse(LinkBuilder.buildWeixinProfileUrl(shortLink))
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                // NEW_TASK is required when an activity is started from a non-Activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } else {
            val path = LinkBuilder.homepagePath(addButlerSource.code, addButlerSource.order)
            launchWXMiniApp(path)
        }
    }

    suspend fun launchWXMiniApp(path: String, formal: Boolean = false) {
        if (!wechatApi.isWXAppInstalled) error("没有安装微信")
        // Only the first emission is read. A missing parent, bindWechat not being true, or an
        // empty flow giving null all throw UnBindWxException before any request is sent.
        val isBound = userDao.getFirstParentWithChildren()
            .map { it?.parent?.bindWechat == true }
            .firstOrNull()
        if (isBound != true) {
            throw UnBindWxException()
        }
        // formal chooses between the two mini-program user names, and the path and release type
        // are set before sendReq.
        WXLaunchMiniProgram.Req().let { req ->
            req.userName = if (formal) {
                "YOUR_FORMAL_MINI_PROGRAM_ID"
            } else {
                "YOUR_MINI_PROGRAM_ID"
            }
            req.path = path
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            wechatApi.sendReq(req)
        }
    }

    /** Opens the mini app for a signed-in account (the mini-app entry screen). */
    fun open(params: TokenParams) = openMiniApp(miniAppPath(params.token))

    /**
     * Unlike launchWXMiniApp, this skips the WeChat-binding check and always uses the non-formal
     * user name.
     */
    fun openMiniApp(path: String) {
        if (!wechatApi.isWXAppInstalled) error("没有安装微信")
        WXLaunchMiniProgram.Req().let { req ->
            req.userName = "YOUR_MINI_PROGRAM_ID"
            req.path = path
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            wechatApi.sendReq(req)
        }
    }

    /**
     * Opens a WeChat link (an official account's page) in WeChat.
     */
    fun openWeixinProfile(url: String) {
        if (!wechatApi.isWXAppInstalled) error("没有安装微信")
        context.startActivity(
            android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * state comes back with the auth response, so the caller can match that response to this
     * request.
     */
    fun requestAuth(state: String) {
        if (!wechatApi.isWXAppInstalled) error("没有安装微信")
        val shortLink = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            this.state = state
        }
        wechatApi.sendReq(shortLink)
    }

    /**
     * The returned Boolean is sendReq's result for handing the request to WeChat, and orderId
     * travels along as extData.
     */
    fun sendPayRequest(order: PayRequestInfo): Boolean {
        if (!wechatApi.isWXAppInstalled) error("没有安装微信")
        val payReq = PayReq().apply {
            appId = "YOUR_WECHAT_APP_ID"
            partnerId = order.partnerId
            prepayId = order.prepayId
            packageValue = order.signType
            nonceStr = order.nonceStr
            timeStamp = order.timeStamp
            sign = order.paySign
            extData = order.orderId
        }
        return wechatApi.sendReq(payReq)
    }

    fun sendReq(req: BaseReq) = sendWxRequest(req)

    /** Lets go of the WeChat API (the mini-app entry, when its login is cancelled). */
    fun release() = wechatApi.detach()

    fun sendWxRequest(req: BaseReq) {
        if (!wechatApi.isWXAppInstalled) error("没有安装微信")
        wechatApi.sendReq(req)
    }

    suspend fun getShortLink(): String? = shortLink()

    /**
     * Suspends until butlerInfo emits its first value and returns that value's linkUrl. It returns
     * null if the flow completes without emitting.
     */
    suspend fun shortLink(): String? {
        return butlerContext.butlerInfo
            .map { it.linkUrl }
            .firstOrNull()
    }
}
