/*
 * Declares Retrofit endpoints for app configuration, push-device reporting, alerts, location and
 * school lookups, tag and penalty lists, file upload and download, and coupon lists. Each method
 * takes a Continuation last and returns Object, the shape Retrofit runs as a Kotlin suspend call,
 * so it must be called from a coroutine and resumes with the parsed body. Paths that start with a
 * slash resolve from the host root, and those without one resolve against the base URL's path.
 * DefaultImpls.reportPushDevice$default fills in pushPlatform when the caller leaves it out, then
 * delegates to the interface method.
 */
package app.api;

import com.google.gson.JsonObject;
import com.dordenix.garvelor.data.payment.response.CouponAvailAbleListResponse;
import com.dordenix.garvelor.data.sys.response.LocationResponse;

import app.config.remote.GuideConfig;
import app.config.remote.PenaltyConfig;
import app.config.remote.RegisterCityResponse;
import app.config.remote.SayHelloConfigResponse;
import app.config.remote.SchoolPatternList;
import app.config.remote.UploadImageResponse;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import app.profile.QuireTagGroup;
import app.request.AlertRequest;
import butler.ButlerResponse;
import net.ellazo.ApiResponse;
import response.AlertHolder;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit builds the implementation from the annotations at runtime, and the interface holds no
 * state of its own.
 */
public interface ConfigApi {

    @GET("/garvelor/v1/config/jobs")
    Object getConfigJobs(Continuation<? super ApiResponse<List<String>>> continuation);

    /**
     * Retrofit drops a null userId or pushDeviceId from the form instead of sending it empty,
     * while pushPlatform is a primitive and is always sent.
     */
    @FormUrlEncoded
    @POST("/push/report/wm/device")
    Object reportPushDevice(
        @Field("pushDeviceId") String pushDeviceId,
        @Field("userId") Long userId,
        @Field("pushPlatform") int pushPlatform,
        Continuation<? super ApiResponse> continuation
    );

    @GET("/chengjia/v1/user/follow/guideUrl")
    Object getFollowGuideUrl(Continuation<? super ApiResponse<GuideConfig>> continuation);

    /**
     * Without a leading slash this path resolves relative to the base URL's path, unlike
     * /garvelor/v1/config/jobs above. The raw JsonObject leaves it to the caller to read the keys.
     */
    @GET("garvelor/v1/config/pull")
    Object pullConfig(Continuation<? super ApiResponse<JsonObject>> continuation);

    @GET("/garvelor/v1/butler/info")
    Object getButlerInfo(Continuation<? super ApiResponse<ButlerResponse>> continuation);

    @FormUrlEncoded
    @POST("/chengjia/v1/hello/autoSendConfig")
    Object setAutoSendConfig(
        @Field("autoSend") boolean autoSend,
        @Field("autoReceive") boolean autoReceive,
        Continuation<? super ApiResponse> continuation
    );

    @GET
    @Streaming
    Object downloadFile(@Url String url, Continuation<? super ResponseBody> continuation);

    /**
     * A null keyword is left out of the query string, while pageNo is always present.
     */
    @GET("/chengjia/v1/general/schoolSuggest")
    Object getSchoolSuggest(
        @Query("keyword") String keyword,
        @Query("pageNo") int pageNo,
        Continuation<? super ApiResponse<SchoolPatternList>> continuation
    );

    @GET("garvelor/v1/tag/list")
    Object getTagList(Continuation<? super ApiResponse<QuireTagGroup>> continuation);

    @GET("/garvelor/v1/feedback/penalty/list")
    Object getPenaltyList(
        @Query("pageNo") int pageNo,
        @Query("pageSize") int pageSize,
        Continuation<? super ApiResponse<PenaltyConfig>> continuation
    );

    /**
     * Both values are primitives, so both are always in the query string, including 0.
     */
    @GET("/garvelor/v1/location/list")
    Object getLocationList(
        @Query("level") int level,
        @Query("parentId") long parentId,
        Continuation<? super ApiResponse<List<LocationResponse>>> continuation
    );

    @GET("garvelor/v1/vip/trial")
    Object getVipTrial(Continuation<? super ApiResponse<Integer>> continuation);

    @GET("garvelor/v1/passport/app/start")
    Object startPassport(Continuation<? super ApiResponse> continuation);

    @GET("garvelor/v1/system/status")
    Object getSystemStatus(Continuation<? super ApiResponse> continuation);

    @GET("/garvelor/v1/general/alert")
    Object getGeneralAlert(
        @Query("type") int type,
        Continuation<? super ApiResponse<AlertHolder>> continuation
    );

    /**
     * The parts go into the multipart body in list order, and each carries its own name and
     * headers.
     */
    @Multipart
    @POST("garvelor/v1/file/upload")
    Object uploadFiles(
        @Part List<MultipartBody.Part> parts,
        Continuation<? super ApiResponse<UploadImageResponse>> continuation
    );

    @GET("/chengjia/v1/hello/autoSendConfig")
    Object getAutoSendConfig(Continuation<? super ApiResponse<SayHelloConfigResponse>> continuation);

    @GET("/garvelor/v1/location/register")
    Object getRegisterLocation(Continuation<? super ApiResponse<RegisterCityResponse>> continuation);

    /**
     * The configured converter serializes alertRequest as the request body. The reply uses the
     * same AlertHolder type that getGeneralAlert returns.
     */
    @POST("/garvelor/v1/general/alert/new")
    Object reportGeneralAlert(
        @Body AlertRequest alertRequest,
        Continuation<? super ApiResponse<AlertHolder>> continuation
    );

    /**
     * All seven values are form fields. A null String such as videoId or picUrl is omitted from
     * the form, so a text-only report needs no placeholder values.
     */
    @FormUrlEncoded
    @POST("/chengjia/v1/im/msg/spamReport")
    Object reportSpamMessage(
        @Field("toUserId") long toUserId,
        @Field("msgSeq") String msgSeq,
        @Field("msgId") long msgId,
        @Field("msgTime") long msgTime,
        @Field("content") String content,
        @Field("videoId") String videoId,
        @Field("picUrl") String picUrl,
        Continuation<? super ApiResponse> continuation
    );

    @FormUrlEncoded
    @POST("/chengjia/v1/coupon/vipRenewal/expose")
    Object exposeVipRenewalCoupon(
        @Field("effectiveType") int effectiveType,
        Continuation<? super ApiResponse> continuation
    );

    @GET("/garvelor/v1/coupon/available/list")
    Object getAvailableCoupons(Continuation<? super ApiResponse<List<CouponAvailAbleListResponse>>> continuation);

    /**
     * Static helper for callers that leave out optional arguments: each set bit in mask marks an
     * omitted argument, and handler must be null.
     */
    public static final class DefaultImpls {

        public static Object reportPushDevice$default(
            ConfigApi configApi,
            String pushDeviceId,
            Long userId,
            int pushPlatform,
            Continuation continuation,
            int mask,
            Object handler
        ) {
            // Only a null handler reaches the request; any other value ends in the exception
            // below.
            if (handler == null) {
                // Bit 4 of mask stands for pushPlatform. With mask 4 and pushPlatform 0 the
                // request sends pushPlatform=1, and with mask 0 it sends the passed value
                // unchanged. The other arguments pass through whatever the mask is.
                return configApi.reportPushDevice(
                    pushDeviceId,
                    userId,
                    (mask & 4) != 0 ? 1 : pushPlatform,
                    continuation
                );
            }
            // The message names pushInfo, not reportPushDevice, so search for that text when
            // tracing this error.
            throw new UnsupportedOperationException(
                "Super calls with default arguments not supported in this target, function: pushInfo"
            );
        }
    }
}
