/*
 * Joins relative paths onto the base URL from SharedConfigHolder; normalizeUrl returns its input
 * unchanged.
 */
package app.net

import app.res.SharedConfigHolder

object ApiUrls {

    fun normalizeUrl(subUrl: String): String {
        return subUrl
    }

    /**
     * 返回绝对URL。
     */
    fun absoluteUrl(subUrl: String): String {
        // Both "x" and "/x" give base + "/x", because a slash is added only when missing.
        return if (subUrl.firstOrNull() == '/') {
            SharedConfigHolder.getConfig().getBaseUrl() + subUrl
        } else {
            SharedConfigHolder.getConfig().getBaseUrl() + "/" + subUrl
        }
    }

}
