package res

import app.net.ApiUrls

/**
 * The address a shared page is opened at: a path of the server is made absolute (the server
 * address setting); a full address stays as it is.
 */
fun buildShareUrl(webUrl: String): String =
    if (webUrl.startsWith("http://") || webUrl.startsWith("https://")) webUrl else ApiUrls.absoluteUrl(webUrl)
