package com.dordenix.garvelor.ui.dialog

import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.billing.OrderStatus
import app.child.VipLevel
import app.ui.ext.showLoading as awaitDialog
import app.error.ErrorReporter
import kotlinx.coroutines.flow.first
import app.dialog.ActionDialogFragment as LoadingDialog
import app.res.NavActions
import main.ViewIds
import main.orderPagePath
import app.ext.navigateSafely
import app.net.ApiUrls
import order.OrderInfo
import app.ui.PaymentProcessView.PaymentCallback
import com.dordenix.garvelor.ui.WebActivity

class MonthCardGoodInfo7DialogFragment : MonthCardGoodInfo7DialogBase() {
    private val navArgs: MonthCardGoodInfo7DialogFragmentArgs by navArgs()

    private val dialogVm: MonthCardGoodInfo7ViewModel by viewModels()

    private val childPopNavOptions: NavOptions by lazy {
        NavOptions.Builder().setPopUpTo(ViewIds.popUpDestination, true).build()
    }

    /**
     * Payment callbacks for one order; the success path picks the next screen by the purchased VIP
     * level.
     */
    private inner class ActionHandler(private val order: OrderInfo) : PaymentCallback {
        override fun onWaiting() {
            findNavController().navigateSafely(MonthCardGoodInfo7DialogFragmentDirections.payWaiting())
        }

        override fun onFail() = Unit

        override suspend fun handleSuccess() {
            // A missing SKU info gives level 0, which is neither 1 nor 4, so it takes the
            // paySuccess branch below.
            val level = VipLevel(dialogVm.skuInfo.value?.level ?: 0)
            dialogVm.setLevel(navArgs.callTrackParams, level)
            if (level.value == 1) {
                val action = NavActions.payNormalSuccess(
                    navArgs.from, navArgs.childId,
                    navArgs.callTrackParams.copy(
                        from = "notification",
                    )
                )
                // Pops back to popUpDestination inclusively, so Back does not return to this
                // dialog.
                findNavController().navigateSafely(action = action, navOptions = childPopNavOptions)
                return
            }
            if (level != VipLevel(4)) {
                val action =
                    NavActions.paySuccess(
                        navArgs.from, navArgs.childId,
                        dialogVm.skuInfo.value?.level ?: 0, navArgs.callTrackParams
                    )
                findNavController().navigateSafely(action = action, navOptions = childPopNavOptions)
                return
            }
            // This level is completed on the web order page
            startActivity(
                WebActivity.newIntent(
                    context = requireContext(),
                    url = ApiUrls.withParams(ApiUrls.build(level.orderPagePath())),
                    webData = WebActivity.ExtraWebData.Builder().setFrom(navArgs.callTrackParams.viewFrom).build()
                )
            )
            // The web page is already open; with no positive child id there is nothing to load, so
            // the dialog just closes.
            if (navArgs.childId <= 0) {
                dismissAllowingStateLoss()
                return
            }

            try {
                val result = LoadingDialog().awaitDialog(childFragmentManager) {
                    dialogVm.loadPaidResult(navArgs.from, navArgs.childId)
                }
                // The first part is used for the contact page, the second for the child detail page
                val actionGo: NavDirections = if (navArgs.from == 0) {
                    val (info, child) = result.first
                    MonthCardGoodInfo7DialogFragmentDirections.contactPhone(
                        childId = navArgs.childId,
                        contactPhone = child,
                        dialogInfo = info,
                        trackParams = navArgs.callTrackParams,
                    )
                } else {
                    MonthCardGoodInfo7DialogFragmentDirections.childDetail(result.second.parentId, navArgs.callTrackParams)
                }

                findNavController().navigateSafely(actionGo)
            } catch (e: Exception) {
                ErrorReporter.report(e)
                dismissAllowingStateLoss()
            }
        }

        override suspend fun queryOrderStatus(orderNo: String): OrderStatus? {
            // Only the first status the flow emits is returned.
            return dialogVm.orderStatusFlow(order.orderNo).first()
        }
    }
}
