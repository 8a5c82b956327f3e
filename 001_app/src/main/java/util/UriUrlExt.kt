package util

import android.net.Uri
import android.webkit.MimeTypeMap

/** True for an http or https URI. */
fun Uri.isUrl(): Boolean = scheme == "http" || scheme == "https"

/** The MIME type of the extension at the end of the URI's path, or null when it has none known. */
fun getMimeTypeFromUrl(uri: Uri): String? {
    val extension = uri.path.orEmpty()
        .substringAfterLast('/')
        .substringAfterLast('.', "")
    if (extension.isBlank()) return null
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
}
