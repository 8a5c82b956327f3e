package app.api

import app.auth.RefreshTokenResponse
import app.auth.TokenResponse
import net.ellazo.ApiResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Accounts: the SMS code sent to a phone, login with it, and the tokens that follow. Every path
 * has an "auth" segment, which AuthHeaderInterceptor sends to the configured server.
 */
interface AuthApi {

    /** type: 1 login, 2 login with a known number, 3 change of mobile. */
    @FormUrlEncoded
    @POST("/garvelor/v1/auth/sms/send")
    suspend fun sendSms(
        @Field("mobile") mobile: String,
        @Field("type") type: Int
    ): ApiResponse<Any>

    /**
     * Signs in with the code sent to mobile, creating the account on first use. type in the
     * answer is 1 when the account has a child profile and 2 when it still needs one.
     */
    @FormUrlEncoded
    @POST("/garvelor/v1/auth/login/code")
    suspend fun loginByCode(
        @Field("mobile") mobile: String,
        @Field("code") code: String
    ): ApiResponse<TokenResponse>

    /** Answers the new mobile. */
    @FormUrlEncoded
    @POST("/garvelor/v1/auth/mobile/update")
    suspend fun updateMobile(
        @Field("mobile") mobile: String,
        @Field("code") code: String
    ): ApiResponse<String>

    /**
     * Signs in with a WeChat authorization code. An account without that WeChat gets no tokens but
     * a registerToken, to bind to the phone it logs in with.
     */
    @FormUrlEncoded
    @POST("/garvelor/v1/auth/login/wechat")
    suspend fun loginByWechat(@Field("code") code: String): ApiResponse<TokenResponse>

    @FormUrlEncoded
    @POST("/garvelor/v1/auth/wechat/bind")
    suspend fun bindWeChat(@Field("code") code: String): ApiResponse<Any>

    @POST("/garvelor/v1/auth/logout")
    suspend fun logout(): ApiResponse<Any>

    /** Blocking on purpose: TokenAuthenticator runs it inside the failed call's callback. */
    @FormUrlEncoded
    @POST("/garvelor/v1/auth/token/refresh")
    fun refreshToken(@Field("refreshToken") refreshToken: String): Call<ApiResponse<RefreshTokenResponse>>
}
