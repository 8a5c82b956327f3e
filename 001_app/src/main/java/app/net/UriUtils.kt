/*
 * Helpers for appending one query parameter to a URL string, formatting countdown text and
 * collecting picked URIs from an Intent.
 */
package app.net

import android.content.Intent
import android.net.Uri

object UriUtils {

    fun appendQueryParam(url: String, key: String, value: String?): String {
        var uri: String? = null
        // Presence is a substring test for "key=" anywhere in the URL. An empty value or an empty
        // key leaves the URL unchanged.
        if (!url.contains("$key=") && !value.isNullOrEmpty() && key.isNotEmpty()) {
            val b = StringBuilder(url)
            if (!url.contains("?")) {
                b.append("?")
            }
            // For example, "p" becomes "p?k=v", "p?a=1" becomes "p?a=1&k=v", and "p?" gets no "&".
            // The value is appended without encoding.
            if (!b.endsWith("?")) {
                b.append("&")
            }
            b.append(key).append("=").append(value)
            uri = b.toString()
        }
        return uri ?: url
    }

    /**
     * 格式化倒计时时间
     *
     * @param time 倒计时时间
     */
    fun formatCountdown(time: Long): String? {
        // Zero and negative times give an empty string, and a null split result gives null.
        if (time <= 0) {
            return ""
        }
        return TimeFormatter.splitDuration(time)?.joinToString(":")
    }

    /**
     * 格式化失效信息，将时间按 timeAppendFormat 转换为倒计时文本
     * 当time小于0时，返回expireText（默认"优惠券已失效"）
     *
     * @param time 剩余时间,0-不做处理
     */
    fun formatExpireText(time: Long, expireText: String = "优惠券已失效", timeAppendFormat : String = "%s"): String {
        return if (time == 0L) {
            ""
        } else if (time < 0) {
            expireText
        } else {
            timeAppendFormat.format(TimeFormatter.formatCountdown(time))
        }
    }


    fun extractUris(intent: Intent): Array<Uri>? {
        val clipData = intent.clipData
        val singleData = intent.data

        // ClipData with items takes precedence over the single data URI, so a multi-select returns
        // every item even when data is also set.
        return when {
            // 多选情况：ClipData 不为空且包含项
            clipData != null && clipData.itemCount > 0 -> {
                Array(clipData.itemCount) { i ->
                    clipData.getItemAt(i).uri
                }
            }
            // 单选情况：data 不为空
            singleData != null -> arrayOf(singleData)
            // 其他情况（没有数据）
            else -> null
        }
    }
}
