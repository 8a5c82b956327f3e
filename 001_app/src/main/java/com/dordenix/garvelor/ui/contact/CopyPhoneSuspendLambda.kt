/*
 * Copies the contact through the view model, then confirms with a short toast. It also records a
 * "phoneCopy" analytics event tagged with the call screen's viewFrom value.
 */
package com.dordenix.garvelor.ui.contact

import com.dordenix.garvelor.ui.contact.im.IMFragment
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.utilities.exceptions.ActivationException
import app.ext.navigateSafely
import com.dordenix.garvelor.ui.contact.im.ImDirections as ImNavActions

internal class CopyPhoneSuspendLambda(
    private val fragment: IMFragment,
) {
    suspend fun run() {
        try {
            fragment.viewModelOf().copyContact(fragment.requireContext())
            ToastUtils.showShort("复制成功")
            AnalyticsTracker.track(
                "phoneCopy",
                "viewFromString" to fragment.callTrackParam.viewFrom
            )
        } catch (t: Exception) {
            if (t is ActivationException) {
                fragment.findNavController()
                    .navigateSafely(ImNavActions.actionToActivate())
            } else {
                ToastUtils.showShort("复制失败: ${t.message}")
            }
        }
    }
}
