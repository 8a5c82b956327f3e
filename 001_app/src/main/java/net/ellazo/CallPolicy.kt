/*
 * A per-call strategy that ApiClient hands both to request signing and to the response call
 * adapter; none is the default when no policy is configured.
 */
package net.ellazo

import okhttp3.Request
import retrofit2.Call

/**
 * 处理API调用的策略
 */
interface CallPolicy {
    companion object {
        /**
         * Reports -1 retries and no cache key, and returns the call it is given.
         */
        val none: CallPolicy = object : CallPolicy {
            override val maxRetries: Int
                get() = -1

            override fun decorateCall(call: Call<Any>): Call<Any> {
                return call
            }

            override fun getCacheKey(request: Request): String? {
                return null
            }
        }
    }

    /**
     * 最大重试次数
     * */
    val maxRetries: Int

    fun getCacheKey(request: Request): String?

    /**
     * 装饰API调用
     */
    fun decorateCall(call: Call<Any>): Call<Any>
}
