package app.request.signing

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends a request once more when the first attempt fails with an IOException.
 */
class RetryInterceptor(private val maxRetry: Int = 1) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var attempt = 0
        while (true) {
            try {
                return chain.proceed(request)
            } catch (e: IOException) {
                if (attempt++ >= maxRetry) throw e
            }
        }
    }
}
