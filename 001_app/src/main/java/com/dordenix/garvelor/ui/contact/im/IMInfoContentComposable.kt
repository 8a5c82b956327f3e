/*
 * Composable that renders the child's info card for the IM page and wires up its two callbacks.
 * The first unlocks the contact through the fragment. The second copies the contact in the view's
 * lifecycle scope, then shows a toast and tracks the copy on success.
 */
package com.dordenix.garvelor.ui.contact.im

import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.child.Child
import app.data.repository.SensorsAnalytics
import app.ext.navigateSafely as navigateTo
import app.ui.compose.UserInfoContent
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.utilities.exceptions.ActivationException

@Composable
fun IMInfoContentComposable(
    pageData: IMViewModel.IMUiState.IMPageData,
    fragment: IMFragment,
    child: Child
) {
    // Assumes the page user is ChildInfo; any other user type makes this cast throw.
    val childInfo = pageData.user as IMViewModel.IMUser.ChildInfo
    UserInfoContent(
        childInfo,
        IMFragment.navArgsOf(fragment).helloType,
        child,
        {
            fragment.notifyContact(child, "clickUnlockContact")
        },
        {
            // Launching in the view's lifecycle scope ties the copy to the view and defers it
            // until the view is resumed.
            fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    IMFragment.viewModelOf(fragment).copyContact(fragment.requireContext())
                    ToastUtils.showShort("复制成功")
                    SensorsAnalytics.track(
                        "phoneCopy", Pair("viewFromString", IMFragment.getCallTrackParam(fragment).viewFrom)
                    )
                } catch (e: Exception) {
                    // Activation errors go to the auth screen without showing a failure toast.
                    if (e is ActivationException) {
                        fragment.findNavController().navigateTo(ImDirections.authDirections())
                        return@launchWhenResumed
                    }
                    ToastUtils.showShort("复制失败: ${e.message}")
                }
            }
        }
    )
}
