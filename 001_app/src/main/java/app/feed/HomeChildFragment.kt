package app.feed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import app.dialog.GuideDialog
import app.child.UserCard
import app.db.migration.VipLimitInfo
import app.data.repository.TrackLogger
import app.error.ErrorReporter
import app.ui.CallGuideNavigator
import app.ui.ext.showLoading
import com.dordenix.garvelor.data.child.response.SearchDemandStatusResponse
import com.dordenix.garvelor.data.track.CallTrackParam
import kotlinx.coroutines.flow.first

class HomeChildFragment : Fragment() {

    private suspend fun fetchStatusResponse(): SearchDemandStatusResponse =
        viewModel.searchDemandStatus()

    private suspend fun fetchRightLimitMonthCardInfo(vipLimitInfo: VipLimitInfo) =
        viewModel.getMonthCardInfo(listOf(vipLimitInfo.skuId()), listOf(2, 3, 4))

    private suspend fun callWithGuide(trackParamRef: CallTrackParam?, temp: UserCard) {
        try {
            // The track parameter falls back to the default only inside onFinished, at the moment
            // the guide completes.
            CallGuideNavigator.handleUserStatus(
                fragment = this,
                from = "contact",
                userStatus = viewModel.getUserStatus(),
                onFinished = {
                    val trackParam = trackParamRef ?: getDefaultTrackParam()
                    val result = GuideDialog().showLoading(
                        fragmentManager = childFragmentManager
                    ) {
                        // first() takes only the first value the flow emits, then stops
                        // collecting, so the dialog closes as soon as one call status arrives.
                        viewModel.callStatus(temp, trackParam).first()
                    }
                    with(CallGuideNavigator) {
                        findNavController().navigateToCard(
                            callResult = result,
                            userCard = temp,
                            callTrackParam = trackParam
                        )
                    }
                }
            )
        } catch (e: Exception) {
            // Failures are reported and not rethrown, so callers always return normally.
            ErrorReporter.report(e)
        }
    }

    private suspend fun strikeVip(vipLimitInfo: VipLimitInfo?) {
        try {
            TrackLogger.track("strikeVip")
            val skuList = GuideDialog().showLoading(childFragmentManager) {
                // A null vipLimitInfo passes a null SKU list, not an empty one.
                viewModel.getMonthCardInfo(vipLimitInfo?.let { listOf(it.skuId()) }, listOf(3))
            }
            with(CallGuideNavigator) {
                // Inside with(CallGuideNavigator) the bare `this` is the navigator, so the
                // qualified receiver is needed to pass the fragment.
                this@HomeChildFragment.navigateToSkus(
                    skuList = skuList,
                    trackParam = CallTrackParam(trackSource = "supreme", isSupremeLock = true)
                )
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    private suspend fun userCardHideAction() {
        try {
            GuideDialog().showLoading(
                fragmentManager = childFragmentManager
            ) {
                viewModel.hideUserCard()
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    // Supplies the store of the lazily created owner.
    class ViewModelStoreProvider(private val viewModelFactory: Lazy<ViewModelStoreOwner>) :
        () -> ViewModelStore {

        override fun invoke(): ViewModelStore {
            // The owner is created on the first store request and reused afterwards.
            return viewModelFactory.value.viewModelStore
        }
    }

    class ViewModelStoreOwnerProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

        /**
         * Calls the provider on every invoke, with no caching.
         */
        override fun invoke(): ViewModelStoreOwner {
            return provider()
        }
    }
}
