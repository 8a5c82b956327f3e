/*
 * OkHttp interceptor that sends requests whose first path segment is "im" to the scheme, host and
 * port of the given URL. Path, query and the rest of the request are kept.
 */
package app.net

import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class ImHostInterceptor(input: String) : Interceptor {

    /**
     * Parsed once at construction; toHttpUrl throws IllegalArgumentException for a malformed
     * string.
     */
    private val baseUrl: HttpUrl = input.toHttpUrl()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // 路径段匹配 im（不区分大小写）时，换用 baseUrl 的地址
        val segment = request.url.pathSegments.firstOrNull()
        // Only the first segment is checked, so "/IM/send" matches and "/api/im" does not.
        if (segment != null && segment.equals("im", true)) {
            val newUrl = request.url.newBuilder()
                .scheme(baseUrl.scheme)
                .host(baseUrl.host)
                .port(baseUrl.port)
                .build()
            request = request.newBuilder().url(newUrl).build()
        }
        return chain.proceed(request)
    }

}
