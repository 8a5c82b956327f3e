/*
 * Declares the suspending Retrofit calls for children, and each answers the server's ApiResponse
 * wrapper around its data. Lists are paged in two ways: contacts, favourites, visits and those who
 * favourited the parent take a pageSize plus a time cursor, while search history, the supreme list
 * and the ralviNia list take a page number. GET calls put their arguments in the query and form
 * POSTs put theirs in url-encoded fields. The other POSTs send one object or list as the request
 * body. Retrofit leaves a null query or field argument out of the request.
 */
package app.api

import app.child.HomePasterV2
import app.child.SearchDemandConditionV2
import app.child.SimpleBeFavoriteChild
import app.child.SimpleChild
import app.child.SimpleContactChild
import app.child.SimpleFavoriteChild
import app.child.SimpleSupremeChild
import app.child.SimpleVisitChild
import app.request.CardInfo
import app.request.ContactFreeRequest
import app.request.ExposeRequest
import app.request.FeedbackRequest
import app.request.HistoryRequest
import app.request.HomeRequest
import app.response.ChildHandselResponse
import app.response.ChildUserPair
import app.response.HomeResponse
import app.response.MessageCountResponse
import app.response.NewUserResponse
import app.response.RalviNiaResponse
import app.response.RecommendHistoryResponse
import app.response.SearchDemandPreviewInfoV2
import app.response.SearchDemandResultResponseV2
import response.SearchDemandResultResponseOnlyTry
import app.response.SupremeFirstRecommendResponse
import com.dordenix.garvelor.data.child.FeedbackTag
import com.dordenix.garvelor.data.child.SupremeDanMu
import com.dordenix.garvelor.data.child.response.ChildMobileResponse
import com.dordenix.garvelor.data.child.response.SearchDemandStatusResponse
import net.ellazo.ApiResponse
import request.RevealPostItem
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Children shown to the signed-in parent: the home feed, the lists (contacts, favourites, visits,
 * who favourited me), search, details, and what the parent does with a child.
 */
interface ChildApi {

    /**
     * Takes no arguments, and all counts arrive together in one MessageCountResponse.
     */
    @GET("/garvelor/v1/child/message/count")
    suspend fun getMessageCount(): ApiResponse<MessageCountResponse>

    /** Contacts made before time (all when null), newest first. */
    @GET("/garvelor/v1/child/contact/list")
    suspend fun getContactChildren(
        @Query("pageSize") pageSize: Int,
        @Query("time") time: Long?
    ): ApiResponse<List<SimpleContactChild>>

    /**
     * time is non-null here, unlike in the contact and beFavorite lists, so even the first page
     * sends an explicit cursor value.
     */
    @GET("/garvelor/v1/child/favorite/list")
    suspend fun getFavoriteChildren(
        @Query("pageSize") pageSize: Int,
        @Query("time") time: Long
    ): ApiResponse<List<SimpleFavoriteChild>>

    /**
     * A null time drops the parameter from the query, the same first-page form the contact list
     * uses.
     */
    @GET("/garvelor/v1/child/beFavorite/list")
    suspend fun getBeFavoriteChildren(
        @Query("pageSize") pageSize: Int,
        @Query("time") time: Long?
    ): ApiResponse<List<SimpleBeFavoriteChild>>

    /**
     * Same cursor paging as favourites, and time is always sent.
     */
    @GET("/garvelor/v1/child/visit/list")
    suspend fun getVisitChildren(
        @Query("pageSize") pageSize: Int,
        @Query("time") time: Long
    ): ApiResponse<List<SimpleVisitChild>>

    /**
     * Paged by pageNo, and it answers the same type as startSearch, so past and fresh search
     * results share one model.
     */
    @GET("/garvelor/v1/child/search/history")
    suspend fun getSearchDemandHistory(
        @Query("pageNo") pageNo: Int
    ): ApiResponse<SearchDemandResultResponseV2>

    /**
     * A read sent as POST: the filter travels in the HistoryRequest body rather than in the query.
     */
    @POST("/garvelor/v1/child/recommend/history")
    suspend fun getRecommendHistory(
        @Body request: HistoryRequest
    ): ApiResponse<RecommendHistoryResponse>

    /**
     * Answers raw Long values for the startTime to endTime range chosen by type; the bounds are
     * passed on unchanged, in whatever unit the caller holds.
     */
    @GET("/garvelor/v1/child/recommend/history/days")
    suspend fun getHistoryDays(
        @Query("type") type: Int,
        @Query("startTime") startTime: Long,
        @Query("endTime") endTime: Long
    ): ApiResponse<List<Long>>

    @GET("/garvelor/v1/child/supreme/firstRecommend")
    suspend fun getSupremeFirstRecommend(): ApiResponse<SupremeFirstRecommendResponse>

    /**
     * Paged by pageNo alone; unlike getRalviNiaChildren, it sends no pageSize.
     */
    @GET("/garvelor/v1/child/supreme/list")
    suspend fun getSupremeChildren(
        @Query("pageNo") pageNo: Int
    ): ApiResponse<List<SimpleSupremeChild>>

    /**
     * Takes the same HomeRequest body as getHomePaster, so one request object can drive both
     * calls.
     */
    @POST("/garvelor/v1/child/home")
    suspend fun getHome(@Body request: HomeRequest): ApiResponse<HomeResponse>

    @GET("/garvelor/v1/child/ralviNia/list")
    suspend fun getRalviNiaChildren(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResponse<RalviNiaResponse>

    /** Recommendation days before timeSign (the newest when null). */
    @GET("/garvelor/v1/child/newUser/list")
    suspend fun getNewUsers(
        @Query("timeSign") timeSign: Long?
    ): ApiResponse<List<NewUserResponse>>

    /**
     * Booleans go out as the text true or false. fixDemandMatch, cardSection, homeRecallId and
     * homeAiHitExtra are left out when null; this is the same optional context that getChildDetail
     * and doFavorites carry.
     */
    @FormUrlEncoded
    @POST("/garvelor/v1/child/mobile")
    suspend fun getMobile(
        @Field("childId") childId: Long,
        @Field("viewFrom") viewFrom: String,
        @Field("isFromPhoto") isFromPhoto: Boolean,
        @Field("contactFrom") contactFrom: Int,
        @Field("fixDemandMatch") fixDemandMatch: String?,
        @Field("cardSection") cardSection: Int?,
        @Field("homeRecallId") homeRecallId: String?,
        @Field("homeAiHitExtra") homeAiHitExtra: String?
    ): ApiResponse<ChildMobileResponse>

    @GET("/garvelor/v1/child/supreme/danmu")
    suspend fun getSupremeDanmu(): ApiResponse<List<SupremeDanMu>>

    @GET("/garvelor/v1/child/photo/handsel")
    suspend fun handselResult(): ApiResponse<ChildHandselResponse>

    /**
     * toUserIds is one form value, so several ids must be joined into a single string before the
     * call.
     */
    @FormUrlEncoded
    @POST("/garvelor/v1/hello/autoSend")
    suspend fun sendAutoSendMessage(
        @Field("autoSend") autoSend: Boolean,
        @Field("toUserIds") toUserIds: String
    ): ApiResponse<Any>

    /**
     * Answers one ChildUserPair keyed by childId and type, and both are required query values.
     */
    @GET("/garvelor/v1/child/detail/next")
    suspend fun nextDetailUser(
        @Query("childId") childId: Long,
        @Query("type") type: Int
    ): ApiResponse<ChildUserPair>

    /**
     * Here the optional context goes out as query parameters rather than form fields, and it is
     * again dropped when null.
     */
    @GET("/garvelor/v1/child/detail")
    suspend fun getChildDetail(
        @Query("childId") childId: Long,
        @Query("pageSource") pageSource: String?,
        @Query("cardSection") cardSection: Int?,
        @Query("homeRecallId") homeRecallId: String?,
        @Query("homeAiHitExtra") homeAiHitExtra: String?
    ): ApiResponse<SimpleChild>

    /**
     * Adds one trackTag. finishButlerTrack takes no argument and so needs no form encoding.
     */
    @FormUrlEncoded
    @POST("/garvelor/v1/butler/track/add")
    suspend fun addButlerTrack(@Field("trackTag") trackTag: String): ApiResponse<Any>

    @POST("/garvelor/v1/butler/track/finish")
    suspend fun finishButlerTrack(): ApiResponse<Any>

    @POST("/garvelor/v1/home/paster")
    suspend fun getHomePaster(@Body request: HomeRequest): ApiResponse<HomePasterV2>

    /**
     * Sends the whole CardInfo as the request body.
     */
    @POST("/garvelor/v1/child/phone/report")
    suspend fun reportPhone(@Body card: CardInfo): ApiResponse<Any>

    @FormUrlEncoded
    @POST("/garvelor/v1/child/call/click")
    suspend fun callClick(@Field("childId") childId: Long): ApiResponse<Any>

    @GET("/garvelor/v1/child/search/quick")
    suspend fun searchDemandQuick(): ApiResponse<SearchDemandPreviewInfoV2>

    @FormUrlEncoded
    @POST("/garvelor/v1/child/favorite/cancel")
    suspend fun cancelFavorites(@Field("childId") childId: Long): ApiResponse<Any>

    @GET("/garvelor/v1/child/search/status")
    suspend fun searchDemandStatusV2(): ApiResponse<SearchDemandStatusResponse>

    @GET("/garvelor/v1/child/search/try")
    suspend fun searchDemandTry(): ApiResponse<SearchDemandResultResponseOnlyTry>

    @GET("/garvelor/v1/child/card/img")
    suspend fun childCardImg(@Query("childId") childId: Long): ApiResponse<String>

    /**
     * The condition object is the body, and the answer has the same type as
     * getSearchDemandHistory's.
     */
    @POST("/garvelor/v1/child/search/start")
    suspend fun startSearch(@Body condition: SearchDemandConditionV2): ApiResponse<SearchDemandResultResponseV2>

    /**
     * Each map entry becomes its own form field, with the Int written as text; an empty map sends
     * no fields.
     */
    @FormUrlEncoded
    @POST("/garvelor/v1/child/supreme/setting")
    suspend fun supremeFirstRecommendSetting(@FieldMap settings: Map<String, Int>): ApiResponse<Any>

    @FormUrlEncoded
    @POST("/garvelor/v1/home/paster/close")
    suspend fun closePaster(@Field("pasterId") pasterId: Int): ApiResponse<Any>

    /**
     * Sends all the requests in one call as a list body.
     */
    @POST("/garvelor/v1/child/contact/allFree")
    suspend fun contactAllFree(@Body requests: List<ContactFreeRequest>): ApiResponse<Any>

    /** type: 1 who favourited me, 2 my contact, 3 who contacted me, 5 my visit. */
    @FormUrlEncoded
    @POST("/garvelor/v1/child/block")
    suspend fun blockChild(
        @Field("childId") childId: Long,
        @Field("type") type: Int
    ): ApiResponse<Any>

    /**
     * Keyed by parentId, not by childId as the other child actions are.
     */
    @FormUrlEncoded
    @POST("/garvelor/v1/child/visitor/delete")
    suspend fun deleteVisitor(@Field("parentId") parentId: Long): ApiResponse<Any>

    @POST("/garvelor/v1/child/favorite/allContactedFailed")
    suspend fun favoriteAllContactedFailed(): ApiResponse<Any>

    /** Answers the favourite time. */
    @FormUrlEncoded
    @POST("/garvelor/v1/child/favorite")
    suspend fun doFavorites(
        @Field("childId") childId: Long,
        @Field("contactFrom") contactFrom: Int,
        @Field("hasPhone") hasPhone: String?,
        @Field("sort") sort: Int?,
        @Field("homeRecallId") homeRecallId: String?,
        @Field("homeAiHitExtra") homeAiHitExtra: String?
    ): ApiResponse<Long>

    /**
     * Sends the exposures together as one list body; an empty list still makes a request.
     */
    @POST("/garvelor/v1/child/expose")
    suspend fun exposeChild(@Body list: List<ExposeRequest>): ApiResponse<Any>

    @POST("/garvelor/v1/child/feedback")
    suspend fun feedback(@Body request: FeedbackRequest): ApiResponse<Any>

    /**
     * The tags arrive as an Array rather than a List.
     */
    @GET("/garvelor/v1/child/feedback/tags")
    suspend fun getFeedbackTags(): ApiResponse<Array<FeedbackTag>>

    /**
     * Like exposeChild, it sends a list body in one call.
     */
    @POST("/garvelor/v1/child/reveal")
    suspend fun revealPosts(@Body items: List<RevealPostItem>): ApiResponse<Any>
}
