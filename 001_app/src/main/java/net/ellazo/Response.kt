package net.ellazo

import com.google.gson.annotations.SerializedName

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
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: T?,
    @SerializedName("toast")
    val toast: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("messages")
    val messages: List<String>?,
    @SerializedName("dataEncrypt")
    val dataEncrypt: Boolean
)
