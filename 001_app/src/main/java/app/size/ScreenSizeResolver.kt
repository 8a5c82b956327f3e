/*
 * Produces a square Size2 whose sides both equal the larger screen dimension. For example, a
 * 1080x2400 screen resolves to 2400 by 2400.
 */
package app.size

import android.content.Context
import kotlin.math.max

/**
 * Resolve the size of the current device's screen.
 */
data class ScreenSizeResolver(private val context: Context) : SizeResolver {

    override suspend fun resolveSize(): Size2 {
        val displayMetrics = context.resources.displayMetrics
        val px = Dimension2.Px2(max(displayMetrics.widthPixels, displayMetrics.heightPixels))
        return Size2(px, px)
    }
}
