/*
 * Returns the system display density, the dp-to-pixel scale factor, from system resources.
 */
package p0

import android.content.res.Resources

object DensityHelper {
    @JvmStatic
    fun density(): Float = Resources.getSystem().displayMetrics.density
}
