/*
 * Gives this LinearLayout the same animation tracking. startAnimation starts each animation
 * normally and then registers it with an AnimationWaiter, and waitBlockAnim suspends until the
 * waiter's await returns.
 */
package com.dordenix.garvelor.ui.widget.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.annotation.Keep
import anim.AnimationWaiter

@Keep
class FragmentAnimLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = null
) :
    LinearLayout(context, attrs, defStyleAttr ?: 0) {
    private val animWrapper = AnimationWaiter(this)

    override fun startAnimation(animation: Animation) {
        super.startAnimation(animation)
        animWrapper.track(animation)
    }

    suspend fun waitBlockAnim() {
        animWrapper.await()
    }
}
