package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dordenix.garvelor.ui.widget.ext.showLoading
import dialog.LoadingDialog
import directions.SearchNavActions
import entity.ChildInfo
import entity.levelFromVipLevel
import helper.ClickHelper
import helper.NavHelper
import kotlinx.coroutines.flow.first
import listener.ChildCardListener
import nav.safeNavigate
import report.ErrorReporter
import java.util.UUID

class SingleDayHistoryFragment :
    NewSearchListFragment() {

    private val childListener = object : ChildCardListener {

        override fun clickItem(childInfo: ChildInfo) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                // first() reads only the current VIP state; later changes do not re-run this
                // click.
                val canEnter = viewModelOf.isVip().first()
                if (canEnter) {
                    safeNavigate(
                        findNavController(),
                        SearchNavActions.toChildDetail(childInfo.childId, trackParam),
                    )
                } else {
                    // Users without VIP get the purchase screen instead of the detail page.
                    openVip("reviewList")
                }
            }
        }

        override fun chatAction(childInfo: ChildInfo) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    // The same fresh id goes to both chatStatus and navigateToChat, so the status
                    // check and the chat opened from it carry one id; copy keeps the other track
                    // fields.
                    val newTrackParam = trackParam.copy(uuid = UUID.randomUUID().toString()) // 每次点击重新生成
                    val result = LoadingDialog().showLoading(childFragmentManager) {
                        viewModelOf.chatStatus(childInfo, newTrackParam).first()
                    }
                    with(NavHelper) {
                        findNavController().navigateToChat(
                            result,
                            childInfo,
                            newTrackParam,
                        )
                    }
                } catch (error: Exception) {
                    // If chatStatus or navigation throws, no chat opens and the error is only
                    // reported.
                    ErrorReporter.report(requireContext(), error)
                }
            }
        }

        override fun collectCard(childInfo: ChildInfo) {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                try {
                    val user = viewModelOf.currentUser()
                    NavHelper.runWithUserCheck(this@SingleDayHistoryFragment, user) {
                        viewModelOf.collectCard(childInfo, "reviewList") { onConfirm ->
                            ClickHelper.showConfirmDialog(requireContext()) { _, _ ->
                                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                                    // The dialog callback runs outside the outer coroutine, so its
                                    // outer try cannot catch this; failures of onConfirm are
                                    // reported here instead.
                                    try {
                                        onConfirm(true)
                                    } catch (error: Exception) {
                                        ErrorReporter.report(requireContext(), error)
                                    }
                                }
                            }
                        }
                    }
                } catch (error: Exception) {
                    ErrorReporter.report(requireContext(), error)
                }
            }
        }

        override fun vipLabel(childInfo: ChildInfo) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                val skuListV2 = viewModelOf.skuList()
                with(NavHelper) {
                    this@SingleDayHistoryFragment.showVipPurchase(
                        skuListV2,
                        source = "renewTips",
                        isRenewal = true,
                        vipLevel = childInfo.vipLevel.levelFromVipLevel(),
                        showPackages = true,
                        fromLabel = true,
                    )
                }
            }
        }
    }

}
