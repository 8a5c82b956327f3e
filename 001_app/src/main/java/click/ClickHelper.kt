/*
 * Drops taps that come within 500 ms of the last accepted tap on the same view. Each registration
 * keeps its own last time.
 */
package click

import android.os.SystemClock
import android.view.View

object ClickHelper {
    private const val INTERVAL = 500L

    @JvmStatic
    fun setDebouncedClickListener(view: View, action: (View) -> Unit) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= INTERVAL) {
                last = now
                action(it)
            }
        }
    }
}
