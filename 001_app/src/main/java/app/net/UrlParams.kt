/*
 * Appends every map entry to a URL as unencoded key=value pairs, adding "?" only when there are
 * entries and the URL has no "?" yet.
 */
package app.net

object UrlParams {

    fun appendParams(url: String, param: MutableMap<String, String>): String {
        val sb = StringBuilder(url)
        val entries = param.entries
        if (entries.isNotEmpty() && !sb.contains("?")) {
            sb.append("?")
        }
        entries.forEach {
            // For example, "p" with a=1 and b=2 gives "p?a=1&b=2", and "p?x=1&" gets no extra "&".
            if (!sb.endsWith("?") && !sb.endsWith("&")) {
                sb.append("&")
            }
            sb.append("${it.key}=${it.value}")
        }
        return sb.toString()
    }
}
