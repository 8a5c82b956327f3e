/*
 * dp to pixels, rounded by adding 0.5 before truncating.
 */
package u6

import android.content.Context

fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
