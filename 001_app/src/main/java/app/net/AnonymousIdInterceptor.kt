/*
 * Makes sure the shared common-parameter map holds an anonymous ID, then passes the request on
 * unchanged.
 */
package app.net

import app.data.repository.SensorsAnalytics
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.ConcurrentHashMap

class AnonymousIdInterceptor(private val commonParams: ConcurrentHashMap<String, Any>) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        //聚合Android端用户匿名ID
        val anonymousid = commonParams["anonymousId"]?.toString()
        // A missing or empty ID is fetched from SensorsAnalytics. Because this runs on every
        // request, a value filled once is reused afterwards.
        if (anonymousid.isNullOrEmpty()) {
            commonParams["anonymousId"] = SensorsAnalytics.getAnonymousId()
        }

        val originalRequest = chain.request()
        return chain.proceed(originalRequest)
    }
}
