package app.size

import android.view.View

/**
 * Resolve the size of a [View].
 */
data class ViewSizeResolver<T : View>(
    override val view: T,
    override val subtractPadding: Boolean
) : coil.size.ViewSizeResolver<T>
