/*
 * Refreshes the tokens before a call is retried, then returns a new copy of the call. A fair lock
 * lets only one thread refresh at a time, and refreshes are throttled to one per five minutes, so
 * threads queued behind a refresh reuse its tokens. A refused refresh posts TokenExpiredEvent and
 * throws ServerException.
 */
package app.net

import app.auth.RefreshTokenResponse
import com.dordenix.soda.net.ServerException
import events.TokenExpiredEvent
import net.ellazo.ApiResponse
import net.ellazo.CallPolicy
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

class TokenAuthenticator(
    private val tokenProvider: AccountProvider,
    private val refreshApi: (String) -> Call<ApiResponse<RefreshTokenResponse>>
) : CallPolicy {

    /**
     * Starts at zero, so the first decorateCall that has a refresh token always refreshes.
     */
    @Volatile
    private var lastRefreshTime: Long = 0L

    private val refreshLock = ReentrantLock(true)

    companion object {}

    override val maxRetries: Int
        get() = 200101

    override fun decorateCall(call: Call<Any>): Call<Any> {
        // With no stored refresh token nothing can be refreshed, so the original call is returned
        // as it is.
        val refreshToken = tokenProvider.refreshToken ?: return call

        // After 30 seconds of waiting this throws IllegalStateException. It happens before the
        // try, so unlock is not reached for a lock that was never taken.
        if (!refreshLock.tryLock(30, TimeUnit.SECONDS)) {
            error("token refresh lock timed out")
        }
        try {
            // 5 * 60 * 1000 = 300000 ms. A call arriving within that time of the last successful
            // refresh skips the network and is only cloned.
            if (System.currentTimeMillis() - lastRefreshTime > 5 * 60 * 1000L) {
                val response: Response<ApiResponse<RefreshTokenResponse>> =
                    refreshApi(refreshToken).execute()

                if (response.isSuccessful) {
                    val body = response.body() ?: error("refresh token response is null")
                    if (body.isSuccess) {
                        val newRefreshToken = body.data?.refreshToken
                        val newAccessToken = body.data?.accessToken
                        if (newRefreshToken == null) {
                            error("刷新token失败 refreshToken is null")
                        }
                        if (newAccessToken == null) {
                            error("刷新token失败 accessToken is null")
                        }
                        tokenProvider.saveTokens(newAccessToken, newRefreshToken)
                        // Set only after both tokens are saved, so a failed refresh lets the next
                        // caller try again at once.
                        lastRefreshTime = System.currentTimeMillis()
                    } else {
                        // The refresh token is refused too: the login has expired.
                        EventBus.getDefault().post(TokenExpiredEvent())
                        throw ServerException(
                            body.code,
                            body.toast ?: "",
                            null,
                            body.messages,
                        )
                    }
                } else {
                    throw retrofit2.HttpException(response)
                }
            }
        } finally {
            refreshLock.unlock()
        }

        // A Retrofit Call can be executed only once, so the caller gets a clone to run again.
        return call.clone()
    }

    override fun getCacheKey(request: Request): String? {
        // An empty token becomes null, so no cache key is produced without a usable token.
        return tokenProvider.getAccessToken()?.takeIf { it.isNotEmpty() }
    }
}
