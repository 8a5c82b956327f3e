/*
 * Draws an image from a url or any model Coil accepts through AsyncImage, with an object wrapper
 * for callers that pass a url.
 */
package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * A picture loaded from its address (or any model Coil takes), drawn in the given bounds.
 */
@Composable
fun AvatarImage(
    model: Any? = null,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    url: String? = null,
) {
    // When both are given, url takes precedence over model; when both are null, AsyncImage gets a
    // null model.
    AsyncImage(
        model = url ?: model,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale
    )
}

/**
 * show passes its url as model, so it ends in the same AsyncImage call.
 */
object AvatarImage {
    @Composable
    fun show(
        url: String?,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        contentScale: ContentScale = ContentScale.Fit
    ) = AvatarImage(model = url, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
}
