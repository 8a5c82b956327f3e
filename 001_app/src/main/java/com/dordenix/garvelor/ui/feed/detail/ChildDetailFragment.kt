package com.dordenix.garvelor.ui.feed.detail

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.dordenix.garvelor.data.child.SupremeDanMu
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.ui.feed.detail.ChildDetailViewModel.UiState
import dialogs.showWhile
import errors.ErrorHandler
import loading.LoadingDialog
import model.LoadingTarget
import purchase.SkuDialogs
import app.ext.navigateSafely as safeNavigate
import tracking.AnalyticsTracker
import util.EducationUtils

class ChildDetailFragment : Fragment() {
    class ModelActionRunner(
        private val fragment: ChildDetailFragment
    ) {
        suspend fun run() {
            // There is no try here, so failures from shareWechat reach the caller unhandled.
            fragment.viewModel.shareWechat()
        }
    }

    class ItemActionRunner(
        private val fragment: ChildDetailFragment,
        private val item: LoadingTarget
    ) {
        suspend fun run() {
            try {
                // Loading is shown on the item itself, and errors are reported on that same item
                // rather than through ErrorHandler.
                fragment.showLoading(item)
                fragment.viewModel.sendAutoCard()
            } catch (e: Exception) {
                fragment.showLoadError(item, e)
            }
        }
    }

    class ViewNextLauncher(
        private val fragment: ChildDetailFragment
    ) {
        suspend fun run() {
            try {
                LoadingDialog().showWhile(fragment.childFragmentManager) {
                    ViewNextTracker(fragment).run()
                }
            } catch (e: Exception) {
                ErrorHandler.handle(fragment.requireContext(), e)
            }
        }

        class ViewNextTracker(
            private val fragment: ChildDetailFragment
        ) {
            suspend fun run() {
                fragment.viewModel.nextVisitor()
                // Runs inside the loading dialog after nextVisitor returns, so "viewNext" is
                // recorded only for a successful move.
                AnalyticsTracker.track("viewNext")
            }
        }
    }

    class SearchPopupLauncher(
        private val state: UiState,
        private val fragment: ChildDetailFragment
    ) {
        suspend fun run() {
            // The cast sits outside every try block, so a state other than Loaded throws to the
            // caller instead of reaching ErrorHandler.
            val state = state as UiState.Loaded
            // When no purchase is needed, the VIP rights SKU dialog is shown instead, and the
            // search popup is never opened.
            if (!state.isSearchNeedToBuy) {
                try {
                    LoadingDialog().showWhile(fragment.childFragmentManager) {
                        VipRightPopup(fragment).run()
                    }
                } catch (e: Exception) {
                    ErrorHandler.handle(fragment.requireContext(), e)
                }
                return
            }

            try {
                val pair = LoadingDialog().showWhile(fragment.childFragmentManager) {
                    FetchDanMuPair(fragment).run()
                }
                // Tracked only after the danmu pair loads without throwing, so a failed fetch
                // records no popup event.
                AnalyticsTracker.trackParam("SearchPopup", "form" to "Popup")
                fragment.findNavController().safeNavigate(
                    SearchPopupDirections.actionSearchPopup(pair.first.toTypedArray(), pair.second)
                )
            } catch (e: Exception) {
                ErrorHandler.handle(fragment.requireContext(), e)
            }
        }

        class FetchDanMuPair(
            private val fragment: ChildDetailFragment
        ) {
            suspend fun run(): Pair<List<SupremeDanMu>, SkuListV2> {
                return fragment.viewModel.supremeDialog()
            }
        }

        class VipRightPopup(
            private val fragment: ChildDetailFragment
        ) {
            suspend fun run() {
                val skuList = fragment.viewModel.getSkuList()
                val rights = fragment.args.params
                with(SkuDialogs) {
                    // Unlike the vipTag popup, this dialog is built with bPanelFormat false and
                    // carries the home and list guide flags.
                    fragment.showSkuDialog(
                        skuList,
                        from = "vipRight",
                        bPanelFormat = false,
                        homeGuide = rights.isHomeFirstRecommend,
                        vipTagGuide = rights.isFirstRecommendList,
                    )
                }
            }
        }
    }

    class VipTagLauncher(
        private val fragment: ChildDetailFragment,
        private val loadedState: UiState.Loaded
    ) {
        suspend fun run() {
            try {
                LoadingDialog().showWhile(fragment.childFragmentManager) {
                    VipTagPopup(fragment, loadedState).run()
                }
            } catch (e: Exception) {
                ErrorHandler.handle(fragment.requireContext(), e)
            }
        }

        class VipTagPopup(
            private val fragment: ChildDetailFragment,
            private val loadedState: UiState.Loaded
        ) {
            suspend fun run() {
                val skuList = fragment.viewModel.showGoodInfoDialogFromVIP()
                val from = "vipTag"
                val bPanelFormat = true
                // The required level comes from the loaded item's vipLevel and is passed to the
                // SKU dialog.
                val levelRequired = EducationUtils.levelOf(loadedState.item.vipLevel)
                with(SkuDialogs) {
                    fragment.showSkuDialog(
                        skuList = skuList,
                        from = from,
                        bPanelFormat = bPanelFormat,
                        levelRequired = levelRequired
                    )
                }
            }
        }
    }
}
