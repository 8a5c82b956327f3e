/*
 * Redirects requests whose first path segment is "file", ignoring case, to the base URL's scheme,
 * host and port, leaving the path and query as they were.
 */
package app.net

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class FileHostInterceptor(baseUrl: String) : Interceptor {

    private val baseUrl = baseUrl.toHttpUrl()

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Only the first segment counts: /File/upload matches but /v1/file/upload does not, and an
        // empty segment list gives false.
        val isAuthService =
            request.url.pathSegments.firstOrNull()?.equals("file", true) == true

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
