package com.dordenix.garvelor.ui.contact

import analytics.AnalyticsTracker
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.utilities.exceptions.ActivationException
import navigation.navigateSafely

internal class CopyPhoneSuspendLambda(
    private val fragment: IMFragment,
) {
    suspend fun run() {
        // The success toast and analytics event run only if copyPhone returns without throwing.
        try {
            fragment.getViewModelOf().copyPhone(fragment.requireContext())
            ToastUtils.x("复制成功")
            AnalyticsTracker.track(
                "phoneCopy",
                "viewFromString" to fragment.getTrackParamOf().viewFrom
            )
        } catch (t: Exception) {
            // Activation failures redirect to activation; other failures toast the exception
            // message, which prints as "null" when absent.
            if (t is ActivationException) {
                fragment.findNavController()
                    .navigateSafely(ImNavActions.actionToActivation())
            } else {
                ToastUtils.x("复制失败: ${t.message}")
            }
        }
    }
}
