package app.moments.data

import moment.data.MomentItemResponse
import moment.data.MomentExposeRequest
import moment.data.MomentVideoDetail
import net.ellazo.ApiResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Moments: the feed of posts with the children they show, likes, videos and what was seen.
 */
interface MomentApi {

    /** Posts older than lastId (the newest when null), newest first. */
    @GET("/garvelor/v1/moment/list")
    suspend fun getMomentList(@Query("lastId") lastId: Long?): ApiResponse<List<MomentItemResponse>>

    @GET("/garvelor/v1/moment/video")
    suspend fun getVideoByVideoId(@Query("videoId") videoId: String): ApiResponse<MomentVideoDetail?>

    /** likeType: 1 like, 2 take back. Answers whether the post is liked now. */
    @FormUrlEncoded
    @POST("/garvelor/v1/moment/like")
    suspend fun userContentLike(
        @Field("contentId") contentId: String,
        @Field("likeType") likeType: Int
    ): ApiResponse<Boolean?>

    @POST("/garvelor/v1/moment/expose")
    suspend fun expose(@Body request: MomentExposeRequest): ApiResponse<Any>
}
