/*
 * Builds the settings screen from one inflated view binding and wires every row to the view model,
 * navigation or web pages. Three coroutines on the view lifecycle collect user info, the
 * personalized recommendation switch and the greeting configuration, redrawing labels and switch
 * icons whenever those flows emit. Click handlers read the current value of a flow once, then
 * either change it through the view model, usually after a confirmation dialog when turning
 * something off, or navigate. The binding is kept in a field only so that
 * refreshNotificationStatus can reach it from onStart; it is cleared in onDestroyView.
 */
package com.dordenix.garvelor.ui.profile.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.profile.setting.SettingFragmentBase
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.ui.WebActivity
import app.res.ColorResources
import app.res.LinkBuilder
import app.res.NavActions
import common.ResourceIds
import app.binding.DialogContentBinding
import app.dialog.ActionDialogFragment
import app.dialog.ConfirmDialogFragment
import app.dialog.bindCloseGreetingDialog
import app.dialog.bindDisableGreetingDialog
import app.ui.ext.setLightNavigationBar
import app.ui.ext.showLoading
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.error.ErrorReporter
import model.SignOutStatus
import app.ext.navigateSafely
import app.ext.navigateToPage
import app.ext.navigateWithForwardAnim
import app.ui.ViewHelper
import app.net.CommonUtils
import app.net.DeviceBrand

class SettingFragment : SettingFragmentBase() {
    private val viewModel: SettingViewModel by viewModels()

    /**
     * Holds the binding only between onCreateView and onDestroyView; refreshNotificationStatus
     * does nothing while it is null.
     */
    private var binding: DialogContentBinding? = null
    /**
     * Counts taps on label20 for the fragment's lifetime and is never reset, so the fourth tap and
     * every tap after it show the channel text.
     */
    private var clickCount = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val contentBinding = DialogContentBinding.inflate(inflater, container, false)
        binding = contentBinding
        contentBinding.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest cancels an unfinished redraw when newer user info arrives, and a
                // null value (no signed-in user) hides logout, the WeChat binding row and
                // reference3.
                viewModel.userInfoFlow.collectLatest { userInfo ->
                    val firstChild = userInfo?.childList?.firstOrNull()
                    btnLogout.isVisible = userInfo != null
                    vBindWechat.isVisible = userInfo != null
                    reference3.isVisible = userInfo != null
                    // The WeChat status is only redrawn when a parent record exists, so with no
                    // parent the labels keep whatever the layout or a previous emission set.
                    userInfo?.parent?.apply {
                        val bindWechat = userInfo.parent?.bindWechat
                        if (bindWechat == true) {
                            tvBindWechatStatus.text = "已绑定"
                            tvBindWechatStatus.setTextColor(
                                ContextCompat.getColor(
                                    tvBindWechatStatus.context,
                                    ColorResources.colorOn
                                )
                            )
                            // compoundDrawablesRelative is ordered start, top, end, bottom; only
                            // index 2 (end) is cleared here, removing the arrow once the account
                            // is bound, while the other three drawables are passed back unchanged.
                            tvBindWechatStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                tvBindWechatStatus.compoundDrawablesRelative[0],
                                tvBindWechatStatus.compoundDrawablesRelative[1],
                                null,
                                tvBindWechatStatus.compoundDrawablesRelative[3]
                            )
                        } else {
                            tvBindWechatStatus.text = "未绑定微信"
                            tvBindWechatStatus.setTextColor(
                                ContextCompat.getColor(
                                    tvBindWechatStatus.context,
                                    ColorResources.colorOff
                                )
                            )
                            // The end arrow is restored for the unbound state; if
                            // ResourceIds.icArrowEnd is 0 the takeIf yields null and no end
                            // drawable is shown.
                            tvBindWechatStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                tvBindWechatStatus.compoundDrawablesRelative[0],
                                tvBindWechatStatus.compoundDrawablesRelative[1],
                                ResourceIds.icArrowEnd.takeIf { it != 0 }
                                    ?.let { AppCompatResources.getDrawable(tvBindWechatStatus.context, it) },
                                tvBindWechatStatus.compoundDrawablesRelative[3]
                            )
                        }
                    }
                    // The hide card only makes sense when the user has at least one child profile,
                    // so it is hidden when childList is null or empty.
                    clHideCard.isVisible = firstChild != null
                    // A parent status of 2 draws the switch as on; any other status, including a
                    // null parent, draws it as off with the explanatory text.
                    if (userInfo?.parent?.status == 2) {
                        label6.text = "取消隐藏后可联系、收藏他人"
                        iconFourth.setImageResource(ResourceIds.icSwitchOn)
                    } else {
                        label6.text = "开启隐身后，您的相亲资料将不会被人看到。7天内只能开启一次隐身，请谨慎使用。"
                        iconFourth.setImageResource(ResourceIds.icSwitchOff)
                    }

                    // A missing sign-out state falls back to 0 before SignOutStatus maps it; only
                    // an audit status of 3 switches the row to the cancel-deletion wording and
                    // shows the scheduled time.
                    val auditStatus = userInfo?.parent?.signOutState ?: 0
                    if (SignOutStatus.getAuditStatus(auditStatus) == 3) {
                        label16.text = "申请解除注销"
                        tvSignOutTip.isVisible = true
                        // The pattern is formatted in the device's default time zone; a missing
                        // signOutTime becomes 0L, which formats as the start of the Unix epoch in
                        // that zone.
                        val sdf = SimpleDateFormat("yyyy年MM月dd日HH:mm", Locale.SIMPLIFIED_CHINESE)
                        val timeText = sdf.format(userInfo?.parent?.signOutTime ?: 0L)
                        tvSignOutTip.text = "${timeText}将自动注销成功。"
                    } else {
                        label16.text = "申请注销账号"
                        tvSignOutTip.isVisible = false
                    }

                }
            }
            // Pre-increment means the check passes from the fourth tap on: taps 1 to 3 give
            // clickCount 1 to 3 and fail, tap 4 gives 4 and shows the channel.
            label20.setOnClickListener {
                if (++clickCount > 3) {
                    val channel = CommonUtils.getAppChannel(requireContext())
                    val channelText = "channel = $channel\n"
                    tvContent.isVisible = true
                    tvContent.text = channelText
                }
            }
            backButton.setOnClickListener { findNavController().navigateUp() }


            // Draws the notification label once at creation; onStart calls it again so returning
            // from the system settings page updates it.
            refreshNotificationStatus()
            row2.setOnClickListener {
                val notificationManagerCompat =
                    NotificationManagerCompat.from(requireContext())
                // On Huawei devices the settings page always opens; elsewhere it opens only while
                // notifications are disabled, so tapping the row when they are already on does
                // nothing.
                if (DeviceBrand.isHuawei || !notificationManagerCompat.areNotificationsEnabled()) {
                    CommonUtils.openNotificationSettings(requireContext())
                }
            }
            // launchWhenResumed pauses this collection while the fragment is not resumed, so the
            // recommendation label is only redrawn while the screen is in front.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                viewModel.switchFlow.collectLatest {
                    if (it) {
                        tvPersonalizedRecommendationStatus.text = "已开启"
                        tvPersonalizedRecommendationStatus.setTextColor(
                            ContextCompat.getColor(
                                tvPersonalizedRecommendationStatus.context,
                                ColorResources.colorOn
                            )
                        )
                    } else {
                        tvPersonalizedRecommendationStatus.text = "已关闭"
                        tvPersonalizedRecommendationStatus.setTextColor(
                            ContextCompat.getColor(
                                tvPersonalizedRecommendationStatus.context,
                                ColorResources.colorOff
                            )
                        )
                    }
                }
            }
            // Both greeting switch icons are redrawn from a single configuration object, so each
            // emission keeps the two icons consistent with each other.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.sayHelloConfigFlow.collectLatest {
                    iconSecond.setImageResource(
                        if (it.autoSendSayHello) ResourceIds.icSwitchOn
                        else ResourceIds.icSwitchOff
                    )
                    iconFirst.setImageResource(
                        if (it.acceptSayHello) ResourceIds.icSwitchOn
                        else ResourceIds.icSwitchOff
                    )
                }
            }
            // Reads the current configuration once; turning auto-send off requires confirming the
            // dialog, while turning it on is applied at once. copy keeps acceptSayHello as it was.
            iconSecond.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    // If the flow completes without a value, firstOrNull returns null and the tap
                    // has no effect.
                    viewModel.sayHelloConfigFlow.firstOrNull()?.let { state ->
                        if (state.autoSendSayHello) {
                            ConfirmDialogFragment().showWithActions(
                                childFragmentManager,
                                { confirmDialog -> confirmDialog.binding?.let { it.bindDisableGreetingDialog() } },
                                {
                                    viewModel.updateSayHelloInfo(
                                        this@SettingFragment,
                                        state.copy(autoSendSayHello = false)
                                    )
                                }
                            )
                        } else {
                            viewModel.updateSayHelloInfo(
                                this@SettingFragment,
                                state.copy(autoSendSayHello = true)
                            )
                        }

                    }
                }
            }
            // Same pattern as iconSecond for acceptSayHello: disabling goes through the
            // close-greeting dialog, enabling is immediate, and autoSendSayHello is carried over
            // unchanged by copy.
            iconFirst.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.sayHelloConfigFlow.firstOrNull()?.let { state ->
                        if (state.acceptSayHello) {
                            ConfirmDialogFragment().showWithActions(
                                childFragmentManager,
                                { confirmDialog -> confirmDialog.binding?.let { it.bindCloseGreetingDialog() } },
                                {
                                    viewModel.updateSayHelloInfo(this@SettingFragment, state.copy(acceptSayHello = false))
                                }
                            )
                        } else {
                            viewModel.updateSayHelloInfo(this@SettingFragment, state.copy(acceptSayHello = true))
                        }
                    }
                }
            }
            // Reads the current switch value once; disabling recommendations waits for the
            // dialog's callback, enabling calls the view model directly. Being launchWhenResumed,
            // the body is delayed if the fragment is not resumed.
            row3.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    val personalization = viewModel.switchFlow.first()
                    if (personalization) {
                        ViewHelper.showDisableRecommendDialog(requireContext()) { _, _ ->
                            viewModel.enablePersonalizedRecommendation(false)
                        }
                    } else {
                        viewModel.enablePersonalizedRecommendation(true)
                    }
                }
            }
            vBindWechat.setOnClickListener {
                findNavController().navigateWithForwardAnim(SettingFragmentDirections.actionSettingToBindWechat())
            }


            //版本
            actionRow.setOnClickListener { ToastUtils.showShort("已是最新版本") }

            // Shows the version name with a "v" prefix; label18 below shows the same value without
            // it.
            label2.text = "v${AppUtils.getAppVersionName()}"
            // Each document row opens WebActivity with a LinkBuilder URL and a fixed title; the
            // web rows differ only in URL and title.
            label1.setOnClickListener {
                WebActivity.createIntent(
                    requireContext(),
                    LinkBuilder.useAgreementUrl(),
                    WebActivity.ExtraWebData.ExtraWebDataBuilder().setTitle("用户协议").build()
                ).run {
                    startActivity(this)
                }
            }
            label9.setOnClickListener { findNavController().navigateWithForwardAnim(NavActions.Factory.toAboutFragment()) }
            label11.setOnClickListener {
                WebActivity.createIntent(
                    requireContext(),
                    LinkBuilder.privacyAgreementUrl(),
                    WebActivity.ExtraWebData.ExtraWebDataBuilder().setTitle("隐私政策").build()
                ).run {
                    startActivity(this)
                }
            }
            label14.setOnClickListener {
                WebActivity.createIntent(
                    requireContext(),
                    LinkBuilder.commonH5Url(),
                    WebActivity.ExtraWebData.ExtraWebDataBuilder().setTitle("成家行为准则").build()
                ).run {
                    startActivity(this)
                }
            }
            label3.setOnClickListener {
                WebActivity.createIntent(
                    requireContext(),
                    LinkBuilder.qualificationUrl(),
                    WebActivity.ExtraWebData.ExtraWebDataBuilder().setTitle("相关资质").build()
                ).run {
                    startActivity(this)
                }
            }
            label13.setOnClickListener { findNavController().navigateWithForwardAnim(NavActions.Factory.toAccountSettingFragment()) }
            label12.setOnClickListener {
                WebActivity.createIntent(
                    requireContext(),
                    LinkBuilder.thirdPartyInfoUrl(),
                    WebActivity.ExtraWebData.ExtraWebDataBuilder().setTitle("第三方SDK个人信息数据清单").build()
                ).run {
                    startActivity(this)
                }
            }
            label15.setOnClickListener { findNavController().navigateWithForwardAnim(SettingFragmentDirections.actionGlobalManualSettingFragment()) }

            // signOut() is asked for its first state; Normal leads to the logout destination,
            // Restricted to the restriction page, and any other state leaves the user here.
            headerLayout.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    val signOutState = viewModel.signOut().first()
                    if (signOutState == SettingViewModel.SignOutState.Normal) {
                        findNavController().navigateWithForwardAnim(SettingFragmentDirections.actionSettingToLogout())
                    } else if (signOutState == SettingViewModel.SignOutState.Restricted) {
                        findNavController().navigateWithForwardAnim(SettingFragmentDirections.actionSettingToRestrict())
                    }
                }

            }
            with(ViewHelper) {
                // Debounced so quick repeated taps do not trigger the navigation twice; the parent
                // is read once from the user info flow.
                clHideCard.setDebouncedClickListener {
                    viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                        val parent = viewModel.userInfoFlow.map { it?.parent }.firstOrNull()
                        parent?.let {
                            // Status 2 is the same hidden state that draws the switch as on, so
                            // the tap opens the page for an already hidden profile; otherwise it
                            // opens the page for turning hiding on. A null parent does nothing.
                            if (it.status == 2) {
                                findNavController().navigateSafely(SettingFragmentDirections.actionSettingToHasSignOut())
                            } else {
                                findNavController().navigateSafely(SettingFragmentDirections.actionSettingToSignOut())
                            }
                        }
                    }
                }
            }
            btnLogout.setOnClickListener {
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    // showLoading runs logout while the loading dialog is shown, and navigation to
                    // the "logout" page happens only after it returns; any exception from either
                    // step is passed to ErrorReporter instead of crashing, and no navigation
                    // follows.
                    try {
                        ActionDialogFragment().showLoading(childFragmentManager) {
                            viewModel.logout()
                        }
                        findNavController().navigateToPage("logout")
                    } catch (e: Exception) {
                        ErrorReporter.report(e)
                    }
                }
            }
            label18.text = AppUtils.getAppVersionName()
            // Returning true consumes the long press so no normal click is also delivered; the
            // toast shows DeviceBrand.brand.
            label18.setOnLongClickListener {
                ToastUtils.showShort("渠道:${DeviceBrand.brand}")
                true
            }
        }

        return contentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be released once the view is destroyed
        // while the fragment instance itself survives.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the navigation bar style is restored after another screen
        // may have changed it.
        setLightNavigationBar()
    }

    override fun onStart() {
        super.onStart()
        refreshNotificationStatus()
    }

    /**
     * Reads the system notification permission on each call rather than caching it, so the label
     * matches the current setting; with no view the early return skips the update.
     */
    private fun refreshNotificationStatus() {
        val label8 = binding?.label8 ?: return
        if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            label8.text = "已开启"
            label8.setTextColor(
                ContextCompat.getColor(
                    label8.context,
                    ColorResources.colorOn
                )
            )
        } else {
            label8.text = "未开启"
            label8.setTextColor(
                ContextCompat.getColor(
                    label8.context,
                    ColorResources.colorOff
                )
            )
        }
    }

}
