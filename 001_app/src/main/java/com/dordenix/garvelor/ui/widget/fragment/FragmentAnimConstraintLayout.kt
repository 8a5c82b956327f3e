/*
 * Lets a coroutine wait on this ConstraintLayout's view animations. Each animation passed to
 * startAnimation starts as usual and is then handed to an AnimationWaiter, and waitBlockAnim
 * suspends on that waiter's await.
 */
package com.dordenix.garvelor.ui.widget.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import anim.AnimationWaiter

@Keep
class FragmentAnimConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = null
) :
    ConstraintLayout(context, attrs, defStyleAttr ?: 0) {
    private val animWrapper = AnimationWaiter(this)

    override fun startAnimation(animation: Animation) {
        super.startAnimation(animation)
        animWrapper.track(animation)
    }

    suspend fun waitBlockAnim() {
        animWrapper.await()
    }
}
