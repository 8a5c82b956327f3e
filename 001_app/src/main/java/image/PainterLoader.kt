/*
 * Turns drawable resource ids into Compose painters; load and rememberPainter both call
 * painterResource in the same way.
 */
package image

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/**
 * Painters for the app's drawable resources.
 */
object PainterLoader {
    @Composable
    fun load(@DrawableRes id: Int): Painter = painterResource(id)

    @Composable
    fun rememberPainter(@DrawableRes id: Int): Painter = painterResource(id)
}
