/*
 * Builds a new request with the merged parameters added as URL query parameters and, when a token
 * is given, an accessToken header.
 */
package app.request.signing

import okhttp3.Request

/**
 * GET 参数注入器。
 */
internal class QueryInjector(private val params: Map<String, Any>?) {
    /** 每次返回新的 request 副本，不修改原始 request。 */
    fun injectParams(
        request: Request,
        accessToken: String?,
    ): Request {
        val urlBuilder = request.url.newBuilder()
        for (entry in SigningUtils.mergeParams(params)) {
            urlBuilder.addQueryParameter(entry.key, entry.value)
        }
        // A null token leaves the headers as they are; otherwise addHeader appends, so any
        // existing accessToken header stays alongside the new one.
        if (accessToken == null) {
            return request.newBuilder().url(urlBuilder.build()).build()
        } else {
            return request.newBuilder().addHeader("accessToken", accessToken)
                .url(urlBuilder.build()).build()
        }
    }
}
