/*
 * Gives fragments a Glide request manager and a back-press callback that is enabled only while a
 * lifecycle is resumed.
 */
package app.ext

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun Fragment.glideWith() = Glide.with(this)

/**
 * 添加一个在 lifecycle.currentState == RESUMED 的时候可以响应返回
 */
fun Fragment.addBackCallbackWhenResumed(
    owner: LifecycleOwner? = null,
    backFunction: () -> Unit,
) {
    // Starts disabled, so back is not intercepted before the collector below sees the state.
    val callback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            backFunction()
        }

    }
    // Defaults to the fragment itself. The dispatcher drops the callback when this owner is
    // destroyed.
    val lifecycleOwner = owner ?: this
    requireActivity().onBackPressedDispatcher.addCallback(
        lifecycleOwner,
        callback,
    )

    // On every state change, isEnabled is toggled, so back presses go to other callbacks while the
    // owner is paused or stopped.
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.lifecycle.currentStateFlow.collectLatest { state ->
            callback.isEnabled = state.isAtLeast(Lifecycle.State.RESUMED)
        }
    }
}
