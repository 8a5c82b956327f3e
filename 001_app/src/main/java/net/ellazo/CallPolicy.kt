package net.ellazo

import ma.d_2
import app.http.b0_2

/**
 * 处理API调用的策略
 */
interface CallPolicy {
    companion object {
        /**
         * Default policy: calls stay undecorated, there is no cache key, and maxRetries is -1.
         */
        val none: CallPolicy = object : CallPolicy {
            override val maxRetries: Int
                get() = -1

            override fun decorateCall(call: d_2<Any>): d_2<Any> {
                return call
            }

            override fun getCacheKey(request: b0_2): String? {
                return null
            }
        }
    }

    /**
     * 最大重试次数
     * */
    val maxRetries: Int

    fun getCacheKey(request: b0_2): String?

    /**
     * 装饰API调用
     */
    fun decorateCall(call: d_2<Any>): d_2<Any>
}
