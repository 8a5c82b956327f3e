/*
 * Shows a preview of a search condition taken from the navigation arguments and fills a list with
 * that condition's preview entries. Once the screen is resumed, it picks text by the user's
 * gender, builds a summary of the match counts, and sets the titles. The confirm button leads
 * either to the results screen or, when the enabled flow reads false and the demand status forbids
 * searching, to a dialog followed by payment. Other links open the history, an explanation dialog
 * and the condition editor. The view binding exists only between onCreateView and onDestroyView.
 */
package com.dordenix.garvelor.ui.feed.search

import app.data.repository.SensorsAnalytics as Tracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.SearchConditionPreviewFragmentArgs
import base.BaseFragment as XMFragment
import com.blankj.utilcode.util.SpanUtils
import databinding.ItemDemandPreviewBinding
import databinding.SearchConditionPreviewBinding
import app.ui.ext.showLoading as showAndAwait
import app.error.ErrorReporter as ErrorHandler
import app.ext.navigateSafely as navigateSafe
import app.ext.navigateWithForwardAnim as navigateTo
import app.ui.ViewHelper.setDebouncedClickListener as setOnDebounceClickListener
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import navigation.NavMainDirections
import pay.PayHelper
import com.dordenix.garvelor.data.child.SearchDemandPreviewInfo as QuickResponse
import util.getColorCompat
import widget.ArgumentsProviderAdapter
import app.dialog.ActionDialogFragment as PayConfirmDialog

class SearchConditionPreviewFragment : XMFragment() {

    /**
     * Set only while the view exists and cleared in onDestroyView, so the fragment keeps no
     * reference to a destroyed view tree.
     */
    private var binding: SearchConditionPreviewBinding? = null
    private val viewModel: SearchConditionPreviewViewModel by viewModels()
    private val args: SearchConditionPreviewFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return SearchConditionPreviewBinding.inflate(inflater).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is already gone, the method returns before any list, text or listener is
        // set up.
        val binding = binding ?: return

        // 获取demand信息
        val quickResponse = args.demand.quickResponse
        // When counts are missing they default to zeros, so the bottom text takes the "all viewed"
        // branch with an expand count of 0.
        val count = quickResponse?.count ?: QuickResponse.Count(0, 0, 0)
        // Without a condition the method stops here, leaving the list empty and every button
        // without a click listener.
        val condition = quickResponse?.condition ?: return

        // 构造DemandInfo并获取preview列表
        val demandInfo = condition.toDemandInfo()

        // 设置预览列表
        val adapter = PreviewAdapter()
        binding.rvPreview.adapter = adapter
        adapter.submit(demandInfo.demandPreviewList)

        // 根据用户性别设置文案
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Gender code 1 maps to true. A null profile or an empty flow gives false, which
            // selects the second wording.
            val gender = viewModel.userState.map { it?.let { profile -> profile.gender == 1 } }.firstOrNull() ?: false
            // Suspends until the enabled flow emits once and discards the value, so no text is set
            // and nothing is tracked before that first emission.
            viewModel.enabledState.first()
            // Because this runs inside launchWhenResumed, the event is sent once per view
            // creation, not on every resume.
            Tracker.track("conditionSet", "from" to args.from, "pageTypeString" to "quickSearch")

            // 设置userInfoDesc
            val genderText = if (gender) "儿媳" else "女婿"
            binding.tvUserInfoDesc.text = "每天可查找一次，优先为您推荐完全符合要求的${genderText}"

            // 设置标题
            binding.titleBarLayout.tvCenter.text = "按要求找${genderText}"

            // 设置返回按钮
            binding.titleBarLayout.ivBack.setOnDebounceClickListener { findNavController().popBackStack() }

            // 设置确认按钮文案
            val buttonText = args.demand.status.buttonText ?: ""
            // A null or empty button text keeps the label defined in the layout.
            if (buttonText.isNotEmpty()) {
                binding.btnConfirm.text = buttonText
            }

            // 构造底部描述文案
            val bottomText = SpanUtils()
            // For example, accurate 12 and unbrowsed 3 give "…共有12" and "…没有看过的有3位", with each
            // number colored by the call that follows it. Unbrowsed 0 switches to the message that
            // uses the expand count.
            if (count.unbrowsedCount > 0) {
                // 有未浏览的符合条件对象
                bottomText.append("完全符合您要求的对象共有")
                bottomText.append(count.accurateCount.toString())
                bottomText.setForegroundColor(getColorCompat(2131100290))
                bottomText.append("\n其中没有看过的有")
                bottomText.append(count.unbrowsedCount.toString())
                bottomText.setForegroundColor(getColorCompat(2131100290))
                bottomText.append("位")
            } else {
                // 没有未浏览的符合条件对象
                bottomText.append("完全符合您要求的${genderText}已全部看完")
                bottomText.append("\n继续查找将推荐另外")
                bottomText.append(count.expandCount.toString())
                bottomText.setForegroundColor(getColorCompat(2131100290))
                bottomText.append("位贴近要求的${genderText}")
            }
            binding.tvBottomDesc.text = bottomText.create()
        }

        // 设置确认按钮点击事件
        binding.btnConfirm.setOnDebounceClickListener {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    // If the enabled flow is empty or emits null, the click ends quietly without
                    // navigating.
                    val vipState = viewModel.enabledState.firstOrNull() ?: return@launchWhenResumed
                    // The dialog and payment appear only when both checks fail. If either the
                    // enabled flag or allowSearch is true, the click goes straight to the results
                    // screen.
                    if (!vipState && !args.demand.status.allowSearch) {
                        // 无查找次数时先弹窗，确认后拉起支付
                        PayConfirmDialog().showAndAwait(childFragmentManager) {
                            val payInfo = viewModel.fetchPaymentInfo()
                            PayHelper.showPay(
                                this@SearchConditionPreviewFragment,
                                payInfo,
                                false,
                                "",
                                payScene = 0,
                                showCoupon = false,
                                closeOnSuccess = false
                            )
                        }
                    } else {
                        findNavController().navigateSafe(
                            NavMainDirections.actionGlobalSearchResult(args.demand, condition, args.from)
                        )
                    }
                } catch (e: Exception) {
                    // An exception thrown in this coroutine is reported to the user's context
                    // instead of escaping the click handler.
                    ErrorHandler.handle(requireContext(), e)
                }
            }
        }

        // 设置查询浏览记录点击
        binding.tvHistory.setOnDebounceClickListener {
            // The literal marks this screen as the source for the history screen.
            findNavController().navigateSafe(NavMainDirections.actionGlobalSearchHistory("conditionSet"))
        }

        // 功能说明
        binding.tvDesc.setOnDebounceClickListener {
            Tracker.track("FunctionalSpecifications")
            findNavController().navigateTo(
                NavMainDirections.actionGlobalTextDialog(
                    "按要求查找功能说明",
                    "1.每天仅可查找一次，一次可看3张<br/>2.优先为您推荐满足您所有条件的对象<br/>3.如果完全满足条件的对象已推完，将会为你推荐满足您部分条件的对象",
                    false
                )
            )
        }

        // 设置编辑条件
        binding.tvEdit.setOnDebounceClickListener {
            findNavController().navigateSafe(
                NavMainDirections.actionGlobalSearchCondition(args.demand, args.from)
            )
        }
    }

    /**
     * Uses the base adapter's item views and only sets a fixed background resource on each preview
     * text.
     */
    class PreviewAdapter : ArgumentsProviderAdapter() {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            return super.getView(position, convertView, parent).apply {
                ItemDemandPreviewBinding.bind(this).tvPreview.setBackgroundResource(2131231329)
            }
        }
    }
}
