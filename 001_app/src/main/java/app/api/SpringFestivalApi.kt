package app.api

import b6.VideoInfo
import com.dordenix.garvelor.data.springfestival.SpringFestivalHomeItem
import com.dordenix.garvelor.data.springfestival.SpringFestivalVideo
import com.dordenix.garvelor.data.springfestival.response.SpringFestivalDialogResponse
import net.ellazo.ApiResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The spring campaign's videos: the list, one video, and what the parent does with it (plays,
 * likes, shares). The same videos are read as the 2024 list's VideoInfo and the festival pages'
 * SpringFestivalVideo.
 */
interface SpringFestivalApi {

    /** Page page (from 1) of pageSize videos, in the campaign's order. */
    @GET("/garvelor/v1/spring/video/list")
    suspend fun getVideoList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<List<VideoInfo>>

    @GET("/garvelor/v1/spring/video")
    suspend fun getVideo(@Query("videoId") videoId: String): ApiResponse<VideoInfo?>

    /** Counts a play; answers the video as it stands now. */
    @FormUrlEncoded
    @POST("/garvelor/v1/spring/video/play")
    suspend fun playVideo(@Field("videoId") videoId: String): ApiResponse<VideoInfo>

    /** like: 1 like, 2 take back. Answers the video as it stands now. */
    @FormUrlEncoded
    @POST("/garvelor/v1/spring/video/like")
    suspend fun likeVideo(
        @Field("videoId") videoId: String,
        @Field("like") like: Int
    ): ApiResponse<VideoInfo>

    /** Counts a share; answers the video as it stands now. */
    @FormUrlEncoded
    @POST("/garvelor/v1/spring/video/share")
    suspend fun shareVideo(@Field("videoId") videoId: String): ApiResponse<VideoInfo>

    /** The same list, as the festival pages read it. */
    @GET("/garvelor/v1/spring/video/list")
    suspend fun getFestivalVideos(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<List<SpringFestivalVideo>>

    @GET("/garvelor/v1/spring/video")
    suspend fun getFestivalVideo(@Query("videoId") videoId: Long): ApiResponse<SpringFestivalVideo?>

    @FormUrlEncoded
    @POST("/garvelor/v1/spring/video/like")
    suspend fun likeFestivalVideo(
        @Field("videoId") videoId: Long,
        @Field("like") like: Int
    ): ApiResponse<SpringFestivalVideo>

    @FormUrlEncoded
    @POST("/garvelor/v1/spring/video/play")
    suspend fun playFestivalVideo(@Field("videoId") videoId: Long): ApiResponse<SpringFestivalVideo>

    /** Page page (from 1) of the festival home's rows. */
    @GET("/garvelor/v1/spring/home")
    suspend fun getHomeItems(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<List<SpringFestivalHomeItem>>

    /** Closes the home's banner post for this parent. */
    @POST("/garvelor/v1/spring/banner/close")
    suspend fun closeBanner(): ApiResponse<Any?>

    /** The festival's daily pop-up, null when there is none. */
    @GET("/garvelor/v1/spring/dialog")
    suspend fun getFestivalDialog(): ApiResponse<SpringFestivalDialogResponse?>
}
