package anim

import android.view.View
import android.view.animation.Animation
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Remembers the last animation started on a view, so that callers can wait for it to end. The
 * animation's own listener is left alone (the fragment transitions set it).
 */
class AnimationWaiter(private val view: View) {
    private var animation: Animation? = null

    fun track(animation: Animation) {
        this.animation = animation
    }

    /**
     * Returns once the tracked animation has ended or left the view, or after its duration plus a
     * margin; at once when nothing was tracked.
     */
    suspend fun await() {
        val current = animation ?: return
        withTimeoutOrNull(current.computeDurationHint() + 500L) {
            while (!current.hasEnded() && view.animation === current) {
                delay(16L)
            }
        }
        if (animation === current) {
            animation = null
        }
    }
}
