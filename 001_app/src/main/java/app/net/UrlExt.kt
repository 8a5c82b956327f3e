package app.net

/** ApiUrls.normalizeUrl, in the form some screens call it. */
fun String.normalizeUrl(): String = ApiUrls.normalizeUrl(this)

/** ApiUrls.absoluteUrl, in the form some screens call it. */
fun String.absoluteUrl(): String = ApiUrls.absoluteUrl(this)
