/*
 * Adds a dataEncrypt: 1 header to outgoing requests when enable is true and the full URL text
 * contains v2 anywhere or v1/newyear/home. Otherwise the request passes through unchanged.
 */
package app.net

import okhttp3.Interceptor
import okhttp3.Response

class EncryptHeaderInterceptor(private val enable: Boolean = false) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val dataEncrypt = enable && (
            originalRequest.url.toString().contains("v2") || originalRequest
                .url.toString().contains("v1/newyear/home")
        )
        val request = if (dataEncrypt) {
            originalRequest.newBuilder().addHeader("dataEncrypt", "1").build()
        } else {
            originalRequest
        }

        return chain.proceed(request)
    }
}
