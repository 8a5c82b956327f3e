/*
 * Starts or stops the animation, then always shows frame zero.
 */
package app.ext

import android.graphics.drawable.AnimationDrawable

fun AnimationDrawable.setAnimationRunning(running: Boolean) {
    if (running) {
        start()
    } else {
        stop()
    }
    selectDrawable(0)
}
