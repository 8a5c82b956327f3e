/*
 * A Coil mapper that rewrites android.resource URIs naming a resource by type and name into the
 * numeric-id form. It returns null for any other URI, so the URI is left for other mappers.
 */
package uri.map

import android.net.Uri
import coil.map.Mapper
import coil.request.Options

class AndroidResourceUriMapper : Mapper<Uri, Uri> {

    override fun map(data: Uri, options: Options): Uri? {
        if (!isAndroidResourceUri(data)) return null

        val packageName = data.authority ?: ""
        val resources = options.context.packageManager
            .getResourcesForApplication(packageName)

        val type = data.pathSegments[0]
        val name = data.pathSegments[1]
        val id = resources.getIdentifier(name, type, packageName)
        // getIdentifier returns 0 when no resource matches, and check then throws
        // IllegalStateException.
        check(id != 0) { "Invalid android.resource URI: $data" }
        return Uri.parse("android.resource://$packageName/$id")
    }

    private fun isAndroidResourceUri(data: Uri): Boolean {
        return data.scheme == "android.resource" &&
            !data.authority.isNullOrBlank() &&
            data.pathSegments.size == 2
    }
}
