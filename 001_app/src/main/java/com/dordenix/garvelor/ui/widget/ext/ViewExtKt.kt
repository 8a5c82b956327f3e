/*
 * Helpers for views and windows: a ViewPager2 page-selected callback tied to a lifecycle,
 * switching off clipping up a view's parent chain, setting or clearing the light status bar, and
 * running a suspend block behind a dialog. The Fragment status bar variants call the host
 * activity's version through requireActivity().
 */
package com.dordenix.garvelor.ui.widget.ext

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.dialog.ActionDialogFragment as SearchTypeDialog
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope

fun ViewPager2.bindPageChangeCallback(
    owner: LifecycleOwner,
    pageSelected: ViewPager2.OnPageChangeCallback.(Int) -> Unit
): ViewPager2.OnPageChangeCallback {
    val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = this.pageSelected(position)
    }

    // Only listen while the owner is resumed
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            registerOnPageChangeCallback(callback)
        } else {
            // Every other event, such as ON_PAUSE or ON_DESTROY, removes the callback, so it is
            // added again on each later ON_RESUME.
            unregisterOnPageChangeCallback(callback)
        }
    })

    return callback
}

fun View.setClipChildrenUpTo(clip: Boolean, root: ViewGroup?) {
    // Starts at this view if it is a ViewGroup, otherwise at its parent; root is changed too, and
    // if root is null or not an ancestor the walk runs until a parent is not a ViewGroup.
    var view = (this as? ViewGroup ?: (parent as? ViewGroup))
    while (view != null) {
        view.clipChildren = clip
        view.clipToPadding = clip
        if (view == root) break
        view = (view.parent as? ViewGroup)
    }
}

fun Activity.clearLightStatusBar() {
    // Below API 23 nothing changes, not even the navigation bar colour.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window?.run {
            // Clears only the light status bar bit and keeps the other flags.
            decorView.systemUiVisibility =
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            @Suppress("DEPRECATION")
            navigationBarColor = Color.WHITE
        }
    }
}

fun Fragment.clearLightStatusBar() = requireActivity().clearLightStatusBar()

fun Activity.setLightStatusBar() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window?.run {
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            @Suppress("DEPRECATION")
            navigationBarColor = Color.WHITE
        }
    }
}

fun Fragment.setLightStatusBar() = requireActivity().setLightStatusBar()

// Shows this dialog while [block] runs and dismisses it afterwards; the dialog can cancel the block.
suspend fun <T> SearchTypeDialog.showLoading(
    fragmentManager: FragmentManager,
    config: (DialogFragment.() -> Unit)? = null,
    block: suspend () -> T
): T {
    try {
        return coroutineScope {
            // The lambda given here calls cancel() on this coroutineScope, so block is cancelled
            // and showLoading ends with a CancellationException.
            showWithActions(fragmentManager, config) { cancel() }
            block()
        }
    } finally {
        // Runs after success, failure or cancellation alike.
        dismissAllowingStateLoss()
    }
}
