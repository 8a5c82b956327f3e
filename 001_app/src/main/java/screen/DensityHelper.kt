package screen

import android.content.res.Resources

/**
 * Display density and width of the screen, from the system display metrics.
 */
object DensityHelper {

    @JvmStatic
    fun density(): Float = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    /** A bottom sheet's peek height that shows it whole: the screen's height. */
    @JvmStatic
    fun peekHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}
