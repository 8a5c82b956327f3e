/*
 * Maps child card actions to navigation. onBind opens the real-name promise introduction.
 * onBindSelected opens child detail with the shared CallTrackParam. onUnbindSelected logs a photo
 * click and opens the first photo. onUnbind loads the SKU list behind a loading dialog, then picks
 * one of two paths from the child's normalized VIP level: a web order page or the SKU purchase
 * screen. The fragment supplies the nav controller, lifecycle scope and child fragment manager for
 * every action.
 */
package app.feed.card

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.child.Child
import app.child.VipLevel
import app.home.banner.normalizeLevel
import app.data.repository.SensorsAnalytics
import app.dialog.ActionDialogFragment
import app.ext.navigateSafely
import app.ext.navigateWithForwardAnim
import app.home.banner.ValueCallback2
import app.net.ApiUrls
import app.res.NavActions
import app.ui.ContactNavigator
import app.ui.ext.showLoading
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.WebActivity
import app.error.ErrorReporter
abstract class ChildInfoClickListener(
    private val fragment: Fragment,
    private val showGoodInfo: suspend () -> SkuListV2,
    private val param: CallTrackParam,
) : ValueCallback2 {

    override fun onBind(child: Child) {
        fragment.findNavController().navigateWithForwardAnim(
            NavActions.realNamePromiseIntroduce(
                child.childId,
                false,
                "card"
            )
        )
    }

    override fun onUnbind(child: Child) {
        // Deferred until the view is resumed and cancelled with the view; failures are reported
        // rather than rethrown.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                val dialog = ActionDialogFragment()
                dialog.showLoading(fragment.childFragmentManager) {
                    // Fetched before the VIP branch, so the loading dialog covers this request
                    // whichever path follows.
                    val skuList = showGoodInfo()
                    // vipIconLevel replaces vipLevel only when vipLevel is exactly 5 and
                    // vipIconLevel is set. For example, vipLevel 5 with vipIconLevel 3 normalizes
                    // 3, while vipLevel 4 with vipIconLevel 3 normalizes 4.
                    val userVip = VipLevel.normalizeLevel(
                        if (child.vipIconLevel != null && child.vipLevel == 5) {
                            child.vipIconLevel!!
                        } else {
                            child.vipLevel
                        }
                    )
                    // A normalized level of 5 opens the web order tab tagged with "vipTag"; every
                    // other level goes to the SKU list with a fresh "renewTips" param flagged as
                    // coming from the VIP label.
                    if (userVip == 5) {
                        fragment.startActivity(
                            WebActivity.createIntent(
                                fragment.requireContext(),
                                ApiUrls.absoluteUrl(ApiUrls.normalizeUrl("/order.html#/supreme-plus-tab")),
                                WebActivity.ExtraWebData.ExtraWebDataBuilder().setFrom("vipTag").build()
                            )
                        )
                    } else {
                        with(ContactNavigator) {
                            fragment.navigateToSkus(
                                skuList,
                                CallTrackParam("renewTips", isFromVipLabel = true)
                            )
                        }
                    }
                }
            } catch (ex: Exception) {
                ErrorReporter.report(ex)
            }
        }
    }

    override fun onBindSelected(child: Child) {
        fragment.findNavController().navigateWithForwardAnim(
            NavActions.childDetail(
                child.childId,
                param
            )
        )
    }

    override fun onUnbindSelected(child: Child) {
        // Tracked before navigating, with isLocked fixed to false and the view source taken from
        // param.
        SensorsAnalytics.trackWithPairs(
            "photoClick",
            "isLocked" to false,
            "viewFromString" to param.viewFrom
        )
        fragment.findNavController().navigateSafely(
            NavActions.photoDetail(child.childId, 0, param)
        )
    }
}
