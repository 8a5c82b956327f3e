/*
 * Sends requests whose path has a "push" segment, matched case-insensitively, to the scheme, host
 * and port of the URL given at construction. Path, query and headers are kept, and other requests
 * pass through unchanged.
 */
package app.net

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 路径中含有 push 段的请求改用指定地址的 scheme、host 和 port
 */
class PushRouteInterceptor(input: String) : Interceptor {
    /**
     * toHttpUrl throws on an invalid URL, so a bad input fails when the interceptor is built.
     * Without an explicit port, the scheme's default port is used.
     */
    val baseUrl = input.toHttpUrl()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val hasPush = url.pathSegments.any { it.equals("push", true) }

        if (!hasPush) {
            return chain.proceed(request)
        }

        val newUrl = url.newBuilder()
            .scheme(baseUrl.scheme)
            .host(baseUrl.host)
            .port(baseUrl.port)
            .build()

        val newReq = request.newBuilder()
            .url(newUrl).build()
        return chain.proceed(newReq)
    }
}
