package viewutil

import android.widget.ImageView
import com.bumptech.glide.Glide

object ViewUtils {
    /** Cancels the image load aimed at the view and leaves it empty. */
    fun reset(view: ImageView) {
        Glide.with(view).clear(view)
    }
}
