/*
 * Gives FragmentAnimBinding's position-named views (firstConstraintLayout, materialButton, ...)
 * the names the chat screen uses, and adds small Fragment, View, NavController and ComposeView
 * helpers. Each property is a plain getter, so every read returns the binding's own field. The
 * helpers hide the keyboard, resolve a color, register a lifecycle-bound back handler, give a
 * Glide request manager, navigate single-top and set Compose content.
 */
package com.dordenix.garvelor.ui.contact.im

import app.binding.FragmentAnimBinding

// The chat screen's views under the names IMFragment reads them by; FragmentAnimBinding holds
// them under its layout's ids (fragment_anim).
val FragmentAnimBinding.titleBarLayout get() = firstConstraintLayout
val FragmentAnimBinding.clButlerInfo get() = secondConstraintLayout
val FragmentAnimBinding.clSendPhotoGuide get() = thirdConstraintLayout
val FragmentAnimBinding.clChildDetailGuide get() = fourthConstraintLayout
val FragmentAnimBinding.clImInput get() = fifthConstraintLayout
val FragmentAnimBinding.layoutEdit get() = sixthConstraintLayout
val FragmentAnimBinding.layoutData get() = seventhConstraintLayout
val FragmentAnimBinding.btnAction get() = materialButton
val FragmentAnimBinding.backButton get() = firstImageButton
val FragmentAnimBinding.btnVoice get() = secondImageButton
val FragmentAnimBinding.moreButton get() = thirdImageButton
val FragmentAnimBinding.btnSend get() = firstButton
val FragmentAnimBinding.btnVoiceSend get() = secondButton
val FragmentAnimBinding.btnWechat get() = thirdButton
val FragmentAnimBinding.rightButton get() = appCompatTextView
val FragmentAnimBinding.cvUserInfo get() = firstComposeView
val FragmentAnimBinding.cvCompose get() = secondComposeView
val FragmentAnimBinding.edContent get() = editText
/**
 * A second name for the same editText as edContent, so text set or read through either touches one
 * view.
 */
val FragmentAnimBinding.inputField get() = editText
val FragmentAnimBinding.avatarImage get() = shapeableImageView
val FragmentAnimBinding.leftButton get() = firstImageView
val FragmentAnimBinding.ivOpenVipChat get() = secondImageView
val FragmentAnimBinding.llActions get() = firstLinearLayout
val FragmentAnimBinding.layoutLoading get() = secondLinearLayout
val FragmentAnimBinding.linearThree get() = thirdLinearLayout
val FragmentAnimBinding.layoutError get() = fourthLinearLayout
val FragmentAnimBinding.layoutVoice get() = firstFrameLayout
val FragmentAnimBinding.frameContainer get() = secondFrameLayout
val FragmentAnimBinding.labelOne get() = firstTextView
val FragmentAnimBinding.labelThree get() = secondTextView
val FragmentAnimBinding.labelFour get() = thirdTextView
val FragmentAnimBinding.labelFive get() = fourthTextView
val FragmentAnimBinding.tvButlerName get() = fifthTextView
val FragmentAnimBinding.vChildDetailGuide get() = bareView

/** Hides the soft keyboard of the fragment's window. */
fun androidx.fragment.app.Fragment.closeSoftInput() {
    // Prefers the activity's focused view and falls back to the fragment's root view; with
    // neither, for example before the view exists, it returns without hiding anything.
    val view = activity?.currentFocus ?: view ?: return
    val imm = view.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
    // The window token ties the request to that view's window, and flag 0 sets no extra hide
    // conditions.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * ContextCompat resolves the color against the view's context and theme on every API level.
 */
fun android.view.View.getColorCompat(@androidx.annotation.ColorRes id: Int): Int =
    androidx.core.content.ContextCompat.getColor(context, id)

/** Runs block on back presses while owner is at least started. */
fun androidx.fragment.app.Fragment.addBackPressedCallback(owner: androidx.lifecycle.LifecycleOwner, block: () -> Unit) {
    // The callback is enabled from the start and tied to owner, so it runs only while owner is at
    // least STARTED and is removed when owner is destroyed; while active it takes every back
    // press, so the default pop happens only if block does it.
    requireActivity().onBackPressedDispatcher.addCallback(owner, object : androidx.activity.OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = block()
    })
}

/**
 * Glide.with(fragment) binds the returned requests to the fragment's lifecycle.
 */
fun androidx.fragment.app.Fragment.imageLoader(): com.bumptech.glide.RequestManager = com.bumptech.glide.Glide.with(this)

/** Navigates unless the destination is already on top. */
fun androidx.navigation.NavController.navigateSingle(directions: androidx.navigation.NavDirections) {
    // launchSingleTop keeps a second tap from stacking another copy of a destination that is
    // already on top.
    navigate(directions, androidx.navigation.navOptions { launchSingleTop = true })
}

fun androidx.compose.ui.platform.ComposeView.setContentEx(content: @androidx.compose.runtime.Composable () -> Unit) =
    setContent(content)
