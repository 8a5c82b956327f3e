package net.ellazo

import k2.c_2

/**
 * 统一的API响应格式
 *
 * @property success 请求是否成功
 * @property code 响应码
 * @property data 响应数据
 * @property toast 用户提示信息
 * @property dataEncrypt 数据是否加密
 */
data class Response<T>(
    @c_2("success")
    val success: Boolean,
    @c_2("code")
    val code: Int,
    @c_2("data")
    val data: T?,
    @c_2("toast")
    val toast: String?,
    @c_2("message")
    val message: String?,
    @c_2("messages")
    val messages: List<String>?,
    @c_2("dataEncrypt")
    val dataEncrypt: Boolean
)
