/*
 * Declares the suspending Retrofit calls for chat, and each answers an ApiResponse. Many of them
 * declare nullable data, so a success can still carry no list or info. Three calls page through
 * history with different cursors: a numeric msgId, a textual lastMsgSeq and a timestamp, so
 * callers keep the matching cursor type for each call. Uploads are multipart requests that name
 * the peer in the toId query.
 */
package app.api

import app.chat.model.IMSessionInfo
import app.chat.model.IMUserDetailResponse
import app.chat.model.ImQuickSendConfigInfo
import app.chat.model.LoadAudioResponse
import app.chat.model.SendMsgResponse
import app.chat.model.UnreadInfo
import app.chat.model.UploadAudioResponse
import app.chat.model.UploadChatImageResponse
import com.dordenix.garvelor.data.im.IMSession
import im.message.IMMessage
import net.ellazo.ApiResponse
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Chat between parents: sessions, messages and their media. Every path starts with "im", which
 * ImHostInterceptor sends to the configured server.
 */
interface ImApi {

    /** msgType: 1 text, 2 voice, 4 picture. */
    @FormUrlEncoded
    @POST("/im/v1/msg/send")
    suspend fun sendMessage(
        @Field("toId") toId: Long,
        @Field("msgType") msgType: Int,
        @Field("textContent") textContent: String? = null,
        @Field("photoUrl") photoUrl: String? = null,
        @Field("photoBigUrl") photoBigUrl: String? = null,
        @Field("photoWidth") photoWidth: Int? = null,
        @Field("photoHeight") photoHeight: Int? = null,
        @Field("videoId") videoId: String? = null,
        @Field("videoDuration") videoDuration: Int? = null
    ): ApiResponse<SendMsgResponse>

    /**
     * Needs both the sessionKey and the peer's toId, and the info may be null.
     */
    @GET("/im/v1/session/info")
    suspend fun getSessionInfo(
        @Query("sessionKey") sessionKey: String,
        @Query("toId") toId: Long
    ): ApiResponse<IMSessionInfo?>

    /**
     * Answers the quick-send configuration entries, and the list itself may be null.
     */
    @GET("/im/v1/quickSend/list")
    suspend fun getBlackList(): ApiResponse<List<ImQuickSendConfigInfo>?>

    /**
     * Looks up by toId only, unlike getSessionInfo, and the detail may be null.
     */
    @GET("/im/v1/session/detail")
    suspend fun getSessionDetail(@Query("toId") toId: Long): ApiResponse<IMUserDetailResponse?>

    /** Messages with toId older than msgId (the newest when msgId is 0). */
    @GET("/im/v1/msg/history")
    suspend fun getHistoryMessages(
        @Query("toId") toId: Long,
        @Query("msgId") msgId: Long
    ): ApiResponse<List<IMMessage?>?>

    /**
     * Takes the same toId and msgId pair as getHistoryMessages but answers session info.
     */
    @GET("/im/v1/session/setting")
    suspend fun getSessionSettings(
        @Query("toId") toId: Long,
        @Query("msgId") msgId: Long
    ): ApiResponse<IMSessionInfo?>

    /** Answers 1 when the session was deleted. */
    @FormUrlEncoded
    @POST("/im/v1/session/delete")
    suspend fun deleteSession(@Field("toId") toId: Long): ApiResponse<Int>

    /**
     * count is a Long, unlike fetchSessions' Int limit.
     */
    @GET("/im/v1/session/list/all")
    suspend fun getSessionList(@Query("count") count: Long): ApiResponse<List<IMSession>?>

    /**
     * The Kotlin parameter userId is sent under the query name toId. The image travels as one
     * multipart part, and the caller sets its name and media type.
     */
    @Multipart
    @POST("/im/v1/upload/image")
    suspend fun uploadChatImage(
        @Query("toId") userId: Long,
        @Part body: MultipartBody.Part
    ): ApiResponse<UploadChatImageResponse>

    /**
     * Same form as uploadChatImage, but for audio.
     */
    @Multipart
    @POST("/im/v1/upload/audio")
    suspend fun uploadAudio(
        @Query("toId") userId: Long,
        @Part body: MultipartBody.Part
    ): ApiResponse<UploadAudioResponse>

    /**
     * Reads audio info under /audio/info but is keyed by a videoId string.
     */
    @GET("/im/v1/audio/info")
    suspend fun getVideoInfo(@Query("videoId") videoId: String): ApiResponse<LoadAudioResponse>

    /**
     * Answers a Boolean, whereas unBlockUser answers an Int; blackListSource is required on both.
     */
    @FormUrlEncoded
    @POST("/im/v1/block")
    suspend fun blockUser(
        @Field("toId") toId: Long,
        @Field("blackListSource") blackListSource: String
    ): ApiResponse<Boolean>

    /** Answers 1 when the block was lifted. */
    @FormUrlEncoded
    @POST("/im/v1/unblock")
    suspend fun unBlockUser(
        @Field("toId") toId: Long,
        @Field("blackListSource") blackListSource: String
    ): ApiResponse<Int>

    /**
     * times is a required Int, sent along with the peer id under toId.
     */
    @GET("/im/v1/user/detail")
    suspend fun getUserDetail(
        @Query("toId") userId: Long,
        @Query("times") times: Int
    ): ApiResponse<IMUserDetailResponse>

    /** itemCount messages with toId before lastMsgSeq (the newest when empty). */
    @GET("/im/v1/msg/list")
    suspend fun getMessage(
        @Query("toId") toId: Long,
        @Query("lastMsgSeq") lastMsgSeq: String,
        @Query("itemCount") itemCount: Int
    ): ApiResponse<List<IMMessage>>

    @GET("/im/v1/unread")
    suspend fun getUnreadNumber(): ApiResponse<UnreadInfo?>

    /** Sessions whose last message is older than timestamp (all when 0), newest first. */
    @GET("/im/v1/session/list")
    suspend fun fetchSessions(
        @Query("timestamp") timestamp: Long,
        @Query("limit") limit: Int
    ): ApiResponse<List<IMSession>?>

    /**
     * time marks how far the session with toId has been read, and the call answers an Int.
     */
    @FormUrlEncoded
    @POST("/im/v1/msg/read")
    suspend fun markRead(@Field("toId") toId: Long, @Field("time") time: Long): ApiResponse<Int>

    @FormUrlEncoded
    @POST("/im/v1/msg/delete")
    suspend fun deleteMessage(@Field("msgId") msgId: Long): ApiResponse<Int>

    /**
     * Needs both the peer and the message id, while deleteMessage needs only msgId.
     */
    @FormUrlEncoded
    @POST("/im/v1/msg/recall")
    suspend fun recallMessage(@Field("toId") toId: Long, @Field("msgId") msgId: Long): ApiResponse<Int>

    @FormUrlEncoded
    @POST("/im/v1/contact/add")
    suspend fun addContactUser(@Field("toId") toId: Long): ApiResponse<Boolean>

    @FormUrlEncoded
    @POST("/im/v1/butler/add")
    suspend fun addOfficialButler(@Field("source") source: String, @Field("toId") toId: Long): ApiResponse<Boolean>
}
