/*
 * Sends requests whose path contains an "auth" segment to the base URL's scheme, host and port,
 * keeping the path and query; other requests pass through unchanged.
 */
package app.net

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(baseUrl: String) : Interceptor {

    private val baseUrl = baseUrl.toHttpUrl()

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Any segment can match, ignoring case: /v1/Auth/login is rewritten, but /author is not.
        val isAuthService = request.url.pathSegments.any { it.equals("auth", true) }
        if (isAuthService) {
            val newUrl =
                request.url.newBuilder().host(baseUrl.host).port(baseUrl.port)
                    .scheme(baseUrl.scheme)
                    .build()
            request = request.newBuilder().url(newUrl).build()
        }
        return chain.proceed(request)
    }
}
