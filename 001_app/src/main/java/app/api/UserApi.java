/*
 * Declares Retrofit endpoints for the user and child profile: tags, info, location, spouse,
 * present city and photos, block cards and identity, nickname, authentication, face verification,
 * hiding, account closing and passport codes. Each method takes a Continuation last and returns
 * Object, which Retrofit runs as a Kotlin suspend call. Several updates take a @FieldMap, so the
 * caller chooses the form keys. DefaultImpls supplies 601 for smsType or type when a caller omits
 * them, then delegates to the interface method.
 */
package app.api;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import app.request.UpdatePresentCityRequest;
import app.response.AuthState;
import app.response.BlockChildResponse;
import app.response.FaceVerifyResponse;
import app.response.PhotoInfo;
import app.response.UpdatePresentCityResponse;
import butler.UserResponse;
import user.DialogStyle;
import net.ellazo.ApiResponse;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UserApi {

    /**
     * tagIds is sent as one tagIds field per element. For example, [3, 5] posts tagIds=3&tagIds=5,
     * and an empty list posts no tagIds field at all.
     */
    @FormUrlEncoded
    @POST("/garvelor/v1/child/tag/update")
    Object updateChildTags(
        @Field("tagType") int tagType,
        @Field("childId") long childId,
        @Field("tagIds") List<Integer> tagIds,
        Continuation<? super ApiResponse<String>> continuation
    );

    /**
     * Every map entry becomes one form field. Retrofit throws IllegalArgumentException for a null
     * map, key or value, so an absent value must be left out of the map, not set to null.
     */
    @FormUrlEncoded
    @POST("garvelor/v1/child/info/update")
    Object updateChildInfo(
        @FieldMap Map<String, String> fields,
        Continuation<? super ApiResponse> continuation
    );

    /**
     * The same FieldMap rules as updateChildInfo apply: no null map, key or value.
     */
    @FormUrlEncoded
    @POST("garvelor/v1/child/location/update")
    Object updateChildLocation(
        @FieldMap Map<String, String> fields,
        Continuation<? super ApiResponse> continuation
    );

    @GET("/garvelor/v1/block/card/list")
    Object getBlockCards(Continuation<? super ApiResponse<List<BlockChildResponse>>> continuation);

    /**
     * The configured converter serializes the request object as the body, unlike the form-encoded
     * updates around it.
     */
    @POST("/garvelor/v1/child/present/update")
    Object updateChildPresent(
        @Body UpdatePresentCityRequest updatePresentCityRequest,
        Continuation<? super ApiResponse<UpdatePresentCityResponse>> continuation
    );

    @FormUrlEncoded
    @POST("/garvelor/v1/child/photos/delete")
    Object deleteChildPhotos(
        @Field("photoId") long photoId,
        Continuation<? super ApiResponse<String>> continuation
    );

    @FormUrlEncoded
    @POST("garvelor/v1/user/nickname/update")
    Object updateNickname(
        @Field("nickName") String nickName,
        Continuation<? super ApiResponse> continuation
    );

    @POST("/garvelor/v1/user/unblock")
    Object unblockUser(Continuation<? super ApiResponse<String>> continuation);

    /**
     * The map's values are posted exactly as given, under the same no-null FieldMap rule.
     */
    @FormUrlEncoded
    @POST("/garvelor/v1/user/authentication/new/encrypted")
    Object updateAuthenticationEncrypted(
        @FieldMap Map<String, String> fields,
        Continuation<? super ApiResponse> continuation
    );

    @FormUrlEncoded
    @POST("garvelor/v1/child/spouse/update")
    Object updateChildSpouse(
        @FieldMap Map<String, String> fields,
        Continuation<? super ApiResponse> continuation
    );

    /**
     * When smsType is omitted, DefaultImpls.closeAccount$default sends 601. A null code is dropped
     * from the form.
     */
    @FormUrlEncoded
    @POST("/garvelor/v1/user/close/account")
    Object closeAccount(
        @Field("code") String code,
        @Field("smsType") int smsType,
        Continuation<? super ApiResponse<Long>> continuation
    );

    /**
     * Returns the same UserResponse type as getUserProfile, so the caller can handle both results
     * the same way.
     */
    @FormUrlEncoded
    @POST("garvelor/v1/user/info/init")
    Object initUserInfo(
        @FieldMap Map<String, String> fields,
        Continuation<? super ApiResponse<UserResponse>> continuation
    );

    /**
     * index is an int, so it is always present in the query string.
     */
    @GET("/garvelor/v1/block/card/choose")
    Object chooseBlockCard(
        @Query("index") int index,
        Continuation<? super ApiResponse> continuation
    );

    /**
     * The JsonObject goes out as the body through the converter, with whatever keys the caller put
     * in it.
     */
    @POST("/garvelor/v1/block/identity")
    Object updateBlockIdentity(
        @Body JsonObject identity,
        Continuation<? super ApiResponse> continuation
    );

    @Multipart
    @POST("garvelor/v1/child/photos/upload")
    Object uploadChildPhotos(
        @Part List<MultipartBody.Part> parts,
        Continuation<? super ApiResponse<PhotoInfo>> continuation
    );

    /**
     * infoNames is a single string field, not a list, so any multiple values must already be
     * combined into it by the caller.
     */
    @FormUrlEncoded
    @POST("garvelor/v1/child/clear/info")
    Object clearChildInfo(
        @Field("childId") long childId,
        @Field("infoNames") String infoNames,
        Continuation<? super ApiResponse> continuation
    );

    @GET("/garvelor/v1/block/info")
    Object getBlockInfo(Continuation<? super ApiResponse<AuthState>> continuation);

    @GET("/garvelor/v1/user/dialog/style")
    Object getDialogStyle(Continuation<? super ApiResponse<DialogStyle>> continuation);

    @FormUrlEncoded
    @POST("/chengjia/v1/passport/sendCode")
    Object sendPassportCode(
        @Field("type") int type,
        Continuation<? super ApiResponse> continuation
    );

    /**
     * Posts an empty body and returns an Integer, as unhideUser below does.
     */
    @POST("/garvelor/v1/user/hidden")
    Object hideUser(Continuation<? super ApiResponse<Integer>> continuation);

    @POST("/garvelor/v1/user/unhide")
    Object unhideUser(Continuation<? super ApiResponse<Integer>> continuation);

    /**
     * The parts go into the multipart body in list order, each with its own name and headers.
     */
    @Multipart
    @POST("/garvelor/v1/face/verified")
    Object verifyFace(
        @Part List<MultipartBody.Part> parts,
        Continuation<? super ApiResponse<FaceVerifyResponse>> continuation
    );

    @FormUrlEncoded
    @POST("/garvelor/v1/user/real/commit")
    Object commitRealName(@Field("name") String name, Continuation<? super ApiResponse> continuation);

    /**
     * Shares its relative path with getUser below but maps the data to UserResponse.
     * PaymentApi.getUserProfile reaches the slash-led path with a third type.
     */
    @GET("garvelor/v1/user/profile")
    Object getUserProfile(Continuation<? super ApiResponse<UserResponse>> continuation);

    /** The signed-in user as the server keeps it, unmapped. */
    @GET("garvelor/v1/user/profile")
    Object getUser(Continuation<? super ApiResponse<Object>> continuation);

    /**
     * openVerifiedRec is a primitive and is always posted.
     */
    @FormUrlEncoded
    @POST("/garvelor/v1/user/authentication/rec")
    Object updateAuthenticationRec(
        @Field("openVerifiedRec") int openVerifiedRec,
        Continuation<? super ApiResponse> continuation
    );

    /**
     * Static helpers for callers that leave out optional arguments. Each one needs a null handler
     * and checks one bit of mask.
     */
    public static final class DefaultImpls {

        public static Object closeAccount$default(
            UserApi userApi,
            String code,
            int smsType,
            Continuation continuation,
            int mask,
            Object handler
        ) {
            if (handler == null) {
                // Bit 2 of mask marks smsType as omitted. Mask 2 with smsType 0 sends smsType=601,
                // and mask 0 sends the given smsType.
                return userApi.closeAccount(code, (mask & 2) != 0 ? 601 : smsType, continuation);
            }
            // The message names signOut rather than closeAccount, so search for that text when
            // tracing the error.
            throw new UnsupportedOperationException(
                "Super calls with default arguments not supported in this target, function: signOut"
            );
        }

        public static Object sendPassportCode$default(
            UserApi userApi,
            int type,
            Continuation continuation,
            int mask,
            Object handler
        ) {
            if (handler == null) {
                // Bit 1 of mask marks type as omitted. Mask 1 sends type=601 and mask 0 sends the
                // given type, the same 601 that closeAccount$default uses.
                return userApi.sendPassportCode((mask & 1) != 0 ? 601 : type, continuation);
            }
            throw new UnsupportedOperationException(
                "Super calls with default arguments not supported in this target, function: signOutSendCode"
            );
        }
    }
}
