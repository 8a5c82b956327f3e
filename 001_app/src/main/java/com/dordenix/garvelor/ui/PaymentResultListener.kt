/*
 * Handles payment-process callbacks for the main activity: success reads the restored membership
 * level, logs it, and routes by level; status queries await the view model's first order status;
 * waiting shows an error dialog.
 */
package com.dordenix.garvelor.ui

import androidx.navigation.NavOptions
import app.data.repository.SensorsAnalytics
import kotlinx.coroutines.flow.first
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.dialog.PayErrorDialogFragment
import app.res.LinkBuilder
import app.res.NavActions
import app.res.ResourceIds
import app.ext.navigateSafely
import app.billing.OrderStatus
import app.ui.PaymentProcessView
import app.net.ApiUrls

class PaymentResultListener(private val activity: MainActivity) : PaymentProcessView.PaymentCallback {
    override suspend fun handleSuccess() {
        val restoredVipLevel = activity.mainViewModel.paySuccess().level
        // Maps levels 1 to 5 to analytics labels; any other level, including 0 or negative, sends
        // an empty label.
        val vipLevel = when (restoredVipLevel) {
            1 -> "普通会员"
            2 -> "年费会员"
            3 -> "至尊会员"
            4 -> "超级会员"
            5 -> "至尊会员升级版"
            else -> ""
        }
        // triggerViewFrom is fixed to payRemind for every success reported here, and upgradeFrom
        // is always null.
        SensorsAnalytics.trackWithPairs("paymentResultFrom",
            "triggerViewFrom" to "payRemind" ,
            "vipLevel" to vipLevel,
            "upgradeFrom" to null)


        val callTrackParam = CallTrackParam("payRemind")
        // Level 1 opens the purchase screen, level 4 a web order page, and any other level the
        // level screen; both in-app routes pop back to the main destination, keeping it.
        if (restoredVipLevel == 1) {
            // 普通会员
            activity.navController.navigateSafely(
                NavActions.actionVipPurchase(0, 0L, callTrackParam),
                NavOptions.Builder().setPopUpTo(ResourceIds.mainDestination, false).build()
            )
        } else if (restoredVipLevel == 4) {
            // 超级会员
            activity.startActivity(
                WebActivity.createIntent(
                    activity,
                    ApiUrls.absoluteUrl(ApiUrls.normalizeUrl(LinkBuilder.orderPagePath(restoredVipLevel))),
                    WebActivity.ExtraWebData.ExtraWebDataBuilder()
                        .setFrom(callTrackParam.viewFrom)
                        .build()
                )
            )
        } else {
            // 其它会员级别
            activity.navController.navigateSafely(
                MainNavActions.actionVipLevel(0, 0L, restoredVipLevel, callTrackParam),
                NavOptions.Builder().setPopUpTo(ResourceIds.mainDestination, false).build()
            )
        }
    }

    override suspend fun queryOrderStatus(orderNo: String?): OrderStatus {
       // Suspends until the flow emits; first() throws if the flow completes without emitting.
       return activity.mainViewModel.observeVipInfo(orderNo).first()
    }

    override fun onWaiting() {
        PayErrorDialogFragment().show(activity.supportFragmentManager, PayErrorDialogFragment::class.java.simpleName)
    }

    override fun onFail() {

    }
}
