/*
 * Base RecyclerView holder that fades out and vertically squashes its itemView as a fraction
 * grows; subclasses may override this.
 */
package ui.holder

import android.view.View
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import androidx.recyclerview.widget.RecyclerView

/**
 * 按进度改变 itemView 的透明度和纵向缩放
 */
open class FadeViewHolder(itemVew: View) : RecyclerView.ViewHolder(itemVew) {
    open fun applyFadeScale(@IntRange(from = 0, to = 100) percent: Int, @FloatRange(from = 0.0, to = 1.0) fraction: Float) {
        itemView.alpha = 1 - fraction
        // Scale shrinks quadratically, so fraction 0.5 gives alpha 0.5 and scaleY 0.75, and
        // fraction 1 hides and flattens the view.
        itemView.scaleY = 1 - fraction * fraction
    }
}
