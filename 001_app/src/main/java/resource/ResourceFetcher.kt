/*
 * Resolves an android.resource URI into image data. The authority picks the package and its
 * Resources, and the last path segment gives the numeric resource id. The resolved file's
 * extension then chooses the route: XML files become drawables, with vectors rasterized to
 * bitmaps, and anything else is opened as a raw stream wrapped in a keyed source. The nested
 * Factory builds a fetcher only for android.resource URIs.
 */
package resource

import android.content.ContentResolver.SCHEME_ANDROID_RESOURCE
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.TypedValue
import android.webkit.MimeTypeMap
import ga.l0_2
import image.DataSource
import image.ResourceKey
import image.SourceFactory
import loader.ImageLoader
import app.memory.BitmapTransform
import app.memory.DrawableLoader
import app.memory.MimeTypes
import request.Options

internal class ResourceFetcher(
    val uri: Uri,
    private val options: Options
) : Fetcher {

    override suspend fun fetch(): FetchResult {
        // The path looks like: 'android.resource://resolvedPackage/[type/]entry'.
        val resolvedPackage = uri.authority.takeIf { !it.isNullOrBlank() } ?: invalidUri(uri)
        val resId = uri.pathSegments.lastOrNull()?.toIntOrNull() ?: invalidUri(uri)

        // Fetch the resource's metadata.
        val context = options.context
        // The app's own package uses the context's Resources. Any other package is looked up
        // through PackageManager, which throws NameNotFoundException when it is not installed.
        val resources = if (resolvedPackage == context.packageName) {
            context.resources
        } else {
            context.packageManager.getResourcesForApplication(resolvedPackage)
        }
        // resolveRefs is true, so references are followed and value.string holds the final file
        // path.
        val value = TypedValue().apply { resources.getValue(resId, this, true) }
        // The slice keeps everything from the last slash, so "res/drawable/icon.xml" becomes
        // "/icon.xml". Only that file name goes into the MIME lookup.
        val typePath = value.string
            .subSequence(startIndex = value.string.lastIndexOf('/'), endIndex = value.string.length)
            .toString()

        // Determine the mimeType.
        val mimeType = MimeTypes.getMimeTypeFromUrl(MimeTypeMap.getSingleton(), typePath)

        // Determine whether the 'resId' is a drawable or a raw asset.
        if (mimeType == XML_MIME_TYPE) {
            // Load the drawable.
            var drawable = if (resolvedPackage == context.packageName) {
                // The two calls differ in their source: the first uses the context alone, the
                // second passes the Resources of the other package.
                DrawableLoader.getDrawable(context, resId)
            } else {
                DrawableLoader.getDrawableFromResources(context, resources, resId)
            }

            // Rasterize vector drawables.
            val isVector = MimeTypes.isVectorDrawable(drawable)
            // Vectors are drawn at the requested width, height, scale and config, and isSampled
            // then reports true.
            if (isVector) {
                val bitmap = BitmapTransform.convertToBitmap(
                    drawable,
                    options.width,
                    options.height,
                    options.scale,
                    options.config
                )
                // The bitmap is wrapped with the app's own Resources, even when the drawable came
                // from another package.
                drawable = BitmapDrawable(context.resources, bitmap)
            }

            return DrawableResult(
                drawable = drawable,
                isSampled = isVector,
                dataSource = DataSource.DISK
            )
        } else {
            // Open a source for the resource.
            val value = TypedValue()
            // openRawResource fills this fresh TypedValue, and its density then becomes part of
            // the ResourceKey.
            val source = l0_2.c(l0_2.j(resources.openRawResource(resId, value)))

            return ResourceResult(
                source = ResourceKey(resolvedPackage, resId, value.density).run {
                    SourceFactory.create(source, context, this)
                },
                mimeType = mimeType,
                dataSource = DataSource.DISK
            )
        }
    }

    /**
     * Returning Nothing lets this call stand on the right of the elvis operators in fetch.
     */
    fun invalidUri(uri: Uri): Nothing {
        error("Invalid android.resource URI: $uri")
    }

    class Factory : Fetcher.Factory<Uri> {

        private fun Uri.isAndroidResource() = scheme == SCHEME_ANDROID_RESOURCE

        override fun create(
            data: Uri,
            options: Options,
            imageLoader: ImageLoader
        ): Fetcher? {
            // Any other scheme is declined with null, and no fetcher is built.
            if (!data.isAndroidResource()) return null

            return ResourceFetcher(data, options)
        }
    }

    companion object {
        /**
         * Only a file whose MIME type equals this string is loaded as a drawable. Every other type
         * goes through the raw-stream branch.
         */
        private const val XML_MIME_TYPE = "text/xml"
    }
}
