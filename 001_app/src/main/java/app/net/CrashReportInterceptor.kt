/*
 * Logs to Crashlytics the URL of any request whose call throws, then rethrows the failure as an
 * IOException.
 */
package app.net

import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class CrashReportInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            return chain.proceed(request)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("请求错误地址:${request.url}")

            // Other exceptions are wrapped, so callers of this interceptor only ever see an
            // IOException.
            if (e is IOException) {
                throw e
            } else {
                throw IOException(e)
            }
        }
    }
}
