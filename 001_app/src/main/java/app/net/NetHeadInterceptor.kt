/*
 * Adds common headers to each outgoing request before it continues down the OkHttp chain: a fresh
 * 20-character request id, env when it is non-empty, and a device id fetched synchronously.
 */
package app.net

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 为请求添加公共请求头的拦截器
 */
class NetHeadInterceptor(val env: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("metricsReqId", RandomStringUtil.randomAlphanumeric(20))

        if (env.isNotEmpty()) {
            builder.addHeader("env", env)
        }

        // 最多等待 4 秒，失败或超时时不添加该请求头
        val smDeviceId = runBlocking {
            runCatching {
                withTimeout(4000) { SmDeviceUtil.fetchSmDeviceId() }
            }.getOrNull()
        }
        if (!smDeviceId.isNullOrEmpty()) {
            builder.addHeader("smDeviceId", smDeviceId)
        }

        return chain.proceed(builder.build())
    }
}
