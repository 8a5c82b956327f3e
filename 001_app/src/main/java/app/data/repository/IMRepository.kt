package app.data.repository

import android.content.Context
import android.graphics.Bitmap
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api.ConfigApi
import app.api.ImApi
import app.child.dao.IMSessionDao
import app.chat.model.IMSessionInfo
import app.chat.model.ImQuickSendConfigInfo
import app.chat.model.IMUserDetailResponse
import app.chat.model.SendMsgResponse
import app.chat.model.UnreadInfo
import app.chat.model.UploadChatImageResponse
import com.blankj.utilcode.util.ImageUtils as BitmapUtils
import com.dordenix.garvelor.data.AppDatabase
import com.dordenix.garvelor.data.im.IMSession
import im.message.IMMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import net.ellazo.ApiResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import java.nio.channels.Channels
import java.nio.channels.ReadableByteChannel
import java.util.UUID
import kotlin.math.min

class IMRepository(
    private val imApi: ImApi,
    private val imDao: IMSessionDao,
    private val systemApi: ConfigApi,
    private val db: AppDatabase
) {
    private val pagingConfig = PagingConfig(
        pageSize = 20,
        prefetchDistance = 10,
        initialLoadSize = 20,
    )

    private val refreshEvents = MutableSharedFlow<UnreadInfo>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val refreshFlow = refreshEvents.asSharedFlow()
    val unReadNumberFlow: Flow<UnreadInfo>
        get() = refreshFlow

    // toId <-> draft
    val draftMap = mutableMapOf<Long, String>()

    val sessionPagingFlow: Flow<PagingData<IMSession>>
        @OptIn(ExperimentalPagingApi::class)
        get() = Pager(
            config = pagingConfig,
            remoteMediator = MessageSessionRemoteMediator(imApi, imDao, db)
        ) {
            imDao.getAllSessions()
        }.flow

    suspend fun sendText(toId: Long, message: String) {
        imApi.sendMessage(
            toId = toId,
            msgType = 1,
            textContent = message
        ).data
        draftMap.remove(toId)
    }

    fun updateDraft(toId: Long, msg: String) {
        if (msg.isBlank()) {
            draftMap.remove(toId)
            return
        }
        draftMap[toId] = msg
    }

    suspend fun fetchSessionInfo(sessionKey: String, toId: Long) : ApiResponse<IMSessionInfo?> {
        return imApi.getSessionInfo(sessionKey, toId)
    }

    suspend fun getBlackList(): ApiResponse<List<ImQuickSendConfigInfo>?> {
        return imApi.getBlackList()
    }

    suspend fun fetchSessionDetail(toId: Long): ApiResponse<IMUserDetailResponse?> {
        return imApi.getSessionDetail(toId)
    }

    suspend fun fetchHistoryMessages(toId: Long, msgId: Long): ApiResponse<List<IMMessage?>?> {
        return imApi.getHistoryMessages(toId, msgId)
    }

    suspend fun fetchSessionSettings(toId: Long, msgId: Long): ApiResponse<IMSessionInfo?> {
        return imApi.getSessionSettings(toId, msgId)
    }

    suspend fun deleteSession(sessionId: Long) {
        val result = imApi.deleteSession(sessionId)
        if (result.data != 1) {
            return
        }
        imDao.deleteByToId(sessionId)
        try {
            queryUnReadNumber()
        } catch (ignored: Throwable) {
        }
    }

    suspend fun updateSessionList(dbCount: Long) {
        val sessionList = imApi.getSessionList(dbCount).data
        if (sessionList.isNullOrEmpty()) {
            return
        }
        imDao.upsertAll(sessionList)
    }

    suspend fun sendPhoto(toId: Long, bitmap: Bitmap): SendMsgResponse {
        val imgResponse = upLoadChatImage(
            bitmap,
            toId
        )
        val response = imApi.sendMessage(
            toId = toId,
            msgType = 4,
            photoUrl = imgResponse.url,
            photoBigUrl = imgResponse.url,
            photoWidth = imgResponse.width,
            photoHeight = imgResponse.height
        ).data ?: error("发送图片返回为空")
        return response
    }

    private suspend fun upLoadChatImage(bitmap: Bitmap, userId: Long): UploadChatImageResponse {
        val max = min(bitmap.width, bitmap.height)
        val ratio = max / 1080f
        val result = if (ratio > 1) {
            BitmapUtils.scale(
                bitmap,
                (bitmap.width / ratio).toInt(),
                (bitmap.height / ratio).toInt(),
                true
            )
        } else bitmap
        val imageByteArray = BitmapUtils.bitmap2Bytes(result, Bitmap.CompressFormat.JPEG, 80)
        val requestBody = imageByteArray?.toRequestBody("image/jpeg".toMediaTypeOrNull())
            ?: error("图片为空")
        val body = MultipartBody.Part.createFormData("pic", UUID.randomUUID().toString() + ".png", requestBody)
        val result1 = imApi.uploadChatImage(userId, body)
        return result1.data
    }

    suspend fun sendAudio(toId: Long, path: String, duration: Int): ApiResponse<SendMsgResponse> {
        val file = File(path)
        if (!file.exists()) {
            error("文件路径不存在：${file.absolutePath}")
        }
        val requestBody = file.asRequestBody()
        val formBody = MultipartBody.Part.createFormData("video", file.name, requestBody)
        val videoId =
            imApi.uploadAudio(userId = toId, body = formBody).data?.videoId ?: error("上传后返回videoId为空")
        val response = imApi.sendMessage(
            toId = toId, msgType = 2, videoId = videoId, videoDuration = duration
        )
        return response
    }

    suspend fun getAudioFile(context: Context, videoId: String): File {
        val externalCacheDir =
            context.applicationContext.externalCacheDir ?: error("externalCacheDir is null")
        val saveFolder = File(externalCacheDir, "im_voice")
        saveFolder.mkdir()
        val existName = saveFolder.list()?.firstOrNull { it == videoId }
        val filePath = saveFolder.absolutePath + File.separator + videoId
        if (existName != null) {
            val existFile = File(filePath)
            if (!existFile.exists()) error("$existName is no exist")
            return existFile
        }
        val playInfoList = imApi.getVideoInfo(videoId).data?.playInfoList
        if (playInfoList.isNullOrEmpty()) error("play info is null (videoId=$videoId)")
        val audioURL =
            playInfoList.firstOrNull()?.playURL ?: error("play info url is null (videoId=$videoId)")
        try {
            withContext(Dispatchers.IO) {
                URL(audioURL).openStream().use { inputStream: InputStream ->
                    Channels.newChannel(inputStream).use { channel: ReadableByteChannel ->
                        FileOutputStream(filePath).use { fos: FileOutputStream ->
                            fos.channel.transferFrom(channel, 0, Long.MAX_VALUE)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            File(filePath).delete()
            throw e
        }
        val file = File(filePath)
        if (!file.exists()) error("$filePath is no exist")
        return file
    }

    suspend fun blockUser(userId: Long, blackListSource: String): Boolean {
        val response = imApi.blockUser(
            toId = userId, blackListSource = blackListSource
        )
        val data = response.data
        if (data == false) {
            return false
        }
        val localSession = imDao.findByToId(userId)
        if (localSession == null) {
        } else {
            val blackListIcon =
                "https://images.example/avatars/black-list-avatar.png"
            val newSession = localSession.copy(
                avatar = blackListIcon,
                imBlocked = true
            )
            imDao.upsertAll(listOf(newSession))
        }
        return data
    }

    suspend fun unBlockUser(userId: Long, blackListSource: String): Int {
        val response = imApi.unBlockUser(
            toId = userId, blackListSource = blackListSource
        )
        val data = response.data
        if (data != 1) {
            return data
        }
        val localSession = imDao.findByToId(userId)
        if (localSession == null) {
        } else {
            val newSession = localSession.copy(
                avatar = localSession.normalAvatar,
                imBlocked = false
            )
            imDao.upsertAll(listOf(newSession))
        }
        return data
    }

    suspend fun getUserDetail(
        tUid: Long, times: Int
    ): IMUserDetailResponse {
        return imApi.getUserDetail(userId = tUid, times = times).data
    }

    suspend fun getMessage(
        toId: Long, lastMsgSeq: String, itemCount: Int
    ): List<IMMessage> {
        return imApi.getMessage(toId = toId, lastMsgSeq = lastMsgSeq, itemCount = itemCount).data
    }

    suspend fun refreshUnReadNumber() {
        refreshEvents.tryEmit(UnreadInfo.EMPTY)

        // 清除所有的Session缓存
        imDao.deleteAll()
    }

    private suspend fun unReadNumber(): UnreadInfo? {
        val response = imApi.getUnreadNumber()
        return response.data
    }

    suspend fun queryUnReadNumber() {
        val unReadInfo = unReadNumber()
        unReadInfo ?: return
        refreshEvents.tryEmit(unReadInfo)
    }

    suspend fun saveMessage(message: IMMessage) {
        when (message.msgType) {
            1 -> {}
            2 -> {}
            4 -> {}
            else -> error("Not support message type = ${message.msgType}")
        }


        systemApi.reportSpamMessage(
            message.fromId,
            message.msgSeq,
            message.msgId,
            message.msgTime,
            message.textMsgData?.content,
            message.voiceMsgData?.videoId,
            message.pictureMsgData?.url,
        )
    }

    // The chat screen's calls (ui/contact/im/IMViewModel)
    private var voiceGranted = false
    private var voiceGuideIgnored = false

    fun sendTip(toId: Long, msg: String) = updateDraft(toId, msg)

    suspend fun getMessagesAfterId(toId: Long, afterId: Long, size: Int): List<IMMessage> =
        imApi.getHistoryMessages(toId, afterId).data?.filterNotNull()?.takeLast(size) ?: emptyList()

    suspend fun openChat(user: com.dordenix.garvelor.ui.contact.im.IMChatUser) {
        markRead(user.userId, System.currentTimeMillis())
    }

    suspend fun markRead(toId: Long, time: Long) {
        imApi.markRead(toId, time)
        queryUnReadNumber()
    }

    suspend fun addContactUser(toId: Long): Boolean = imApi.addContactUser(toId).data == true

    suspend fun addOfficialButler(source: String, toId: Long): Boolean = imApi.addOfficialButler(source, toId).data == true

    suspend fun isAdminButlerVisibled(): Boolean {
        val butler = imApi.getSessionList(0).data.orEmpty().firstOrNull { it.isAdminButler }
        butler?.let { com.dordenix.garvelor.ui.contact.im.knownAdminButlerId = it.toId }
        return butler != null
    }

    suspend fun isSuspendButler(): Boolean =
        imApi.getSessionList(0).data.orEmpty().any { it.isOfficialButler && it.sessionLocked == true }

    fun isScienceUser(toId: Long, sourceType: Int): Boolean = toId > 0 && sourceType != 1

    suspend fun createMessage(
        toId: Long, sourceType: Int, content: String, replyMessageId: Long?, sendReplyNickname: String
    ): SendMsgResponse? = imApi.sendMessage(toId = toId, msgType = 1, textContent = content).data
        .also { draftMap.remove(toId) }

    fun checkVoiceConfig(): Boolean = voiceGranted || voiceGuideIgnored

    fun grantVoice() {
        voiceGranted = true
    }

    fun ignoreVoiceGuide() {
        voiceGuideIgnored = true
    }

    suspend fun deleteMessage(msgId: Long) {
        check(imApi.deleteMessage(msgId).data == 1) { "删除失败" }
    }

    suspend fun recallMessage(toId: Long, msgId: Long) {
        check(imApi.recallMessage(toId, msgId).data == 1) { "撤回失败" }
    }

    suspend fun reportMessage(message: IMMessage) = saveMessage(message)

    suspend fun getQuickList(): List<ImQuickSendConfigInfo> = getBlackList().data ?: emptyList()

    suspend fun uploadChatImageOf(toId: Long, bitmap: Bitmap): SendMsgResponse = sendPhoto(toId, bitmap)

    suspend fun downloadAudio(context: Context, videoId: String): File = getAudioFile(context, videoId)

    /** Emits the newest message id of the chat each time it changes (polled every 3 s). */
    fun observeNewMessage(toId: Long): Flow<Long> = kotlinx.coroutines.flow.flow {
        var last = -1L
        while (true) {
            val lastMsgId = imApi.getSessionSettings(toId, 0).data?.lastMsgId ?: 0L
            if (lastMsgId != last) {
                if (last != -1L) emit(lastMsgId)
                last = lastMsgId
            }
            kotlinx.coroutines.delay(3000)
        }
    }
}
