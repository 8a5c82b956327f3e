/*
 * Declares a one-method logging interface whose default implementation passes each message to
 * OkHttp's platform logger.
 */
package app.request.signing

import okhttp3.internal.platform.Platform

interface Logger2 {
    /** 打印日志  */
    fun log(message: String)

    companion object {
        /** 默认日志实现。  */
        val DEFAULT: Logger2 = object : Logger2 {
            override fun log(message: String) {
                Platform.get().log(message)
            }
        }
    }
}
