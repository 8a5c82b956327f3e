/*
 * A Coil mapper that turns URIs pointing at local files into File objects and returns null for
 * anything else.
 */
package uri.map

import android.net.Uri
import java.io.File
import coil.map.Mapper
import coil.request.Options
import util.getMimeTypeFromUrl
import util.isUrl

class UriFileMapper : Mapper<Uri, File> {
    override fun map(data: Uri, options: Options): File? {
        return if (isLocalFile(data)) {
            if (data.scheme == "file") {
                data.path?.let { File(it) }
            } else {
                // A URI with no scheme, such as /data/x.png, is passed to File as its whole
                // string.
                File(data.toString())
            }
        } else {
            null
        }
    }

    /**
     * True only for a non-URL with no scheme or the file scheme, an absolute path, and a URI for
     * which getMimeTypeFromUrl returns non-null.
     */
    fun isLocalFile(data: Uri): Boolean {
        return !data.isUrl() && (
            data.scheme.let { it == null || it == "file" }
            ) &&
            data.path.orEmpty().startsWith('/') &&
            getMimeTypeFromUrl(data) != null
    }
}
