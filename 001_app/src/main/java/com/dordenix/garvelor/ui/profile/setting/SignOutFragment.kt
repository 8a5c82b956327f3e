/*
 * Shows the account sign-out warning screen, rebuilding its body text from the view model's UI
 * state and asking the view model for a sign-out check when the second button is tapped. The back
 * icon and the first button both navigate up. Each emission of uiState replaces the warning text
 * and reattaches the second button's listener, so that button gets its listener only inside that
 * collector. The inflated binding is kept only between onCreateView and onDestroyView.
 */
package com.dordenix.garvelor.ui.profile.setting

import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.profile.setting.HiltSignOutFragment
import util.resolveColor
import com.blankj.utilcode.util.ToastUtils
import app.binding.ActionBarBinding
import app.error.ErrorReporter
import app.ext.navigateSafely
import app.ext.navigateToCustomerService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import app.res.ColorResources
import utils.SpanTextBuilder

class SignOutFragment : HiltSignOutFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view hierarchy is not held past the
     * view's lifetime.
     */
    private var binding: ActionBarBinding? = null
    private val viewModel by viewModels<SignOutViewModel>()

    /**
     * Shared by the icon button and the first button; the passed view is ignored.
     */
    fun onBackClick(view: View) {
        findNavController().navigateUp()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding = ActionBarBinding.inflate(inflater, container, false)
        this.binding = binding
        with(binding) {
            iconButton.setOnClickListener { onBackClick(it) }
            firstButton.setOnClickListener { onBackClick(it) }
            // Runs only while the view lifecycle is at least resumed and is cancelled when the
            // view is destroyed, so the local binding captured here is not touched after
            // onDestroyView.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                // collectLatest cancels the previous block when a new state arrives; since the
                // body does not suspend, each state simply rebuilds the text and the listener.
                viewModel.uiState().collectLatest { buttonState->
                    titleText.text = SpanTextBuilder()
                        .apply {
                            // Members are warned that their remaining membership is forfeited
                            if(buttonState is SignOutViewModel.ButtonState.Visible) {
                                append("· 您目前还在会员使用期内，账号注销后会员权益会立刻终止，会员时长无法进行恢复、转移、暂停，不支持任何形式的退款。注销后原有收藏、联系记录将消失。\n\n")
                            }else{
                                // Any state other than Visible gets the login-loss wording instead
                                // of the membership warning.
                                append("· 注销后无法以当前手机号登录成家相亲App，以及无法以所绑定微信号登录成家相亲微信小程序。\n\n")
                            }
                            append("· 注销后本人无法找回相亲资料，其他家长将不再会看到您的相亲资料。\n\n· 注销后将无法找回相互收藏、联系过的人。\n\n")
                            // Only this lead-in and the closing full stop get colorTip; the link
                            // segment between them paints itself.
                            append("· 如想暂时停止相亲，请返回隐藏相亲卡，如有问题可以")
                                .color(resolveColor(ColorResources.colorTip))
                            // Tapping opens customer service, and updateDrawState replaces the
                            // default link paint with colorLink plus an underline.
                            append("联系客服").clickable(object : ClickableSpan() {

                                override fun onClick(widget: View) {
                                    findNavController().navigateToCustomerService()
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    ds.color = resolveColor(ColorResources.colorLink)
                                    ds.isUnderlineText = true
                                }
                            })
                            append("。").color(resolveColor(ColorResources.colorTip))
                        }.build()
                    // Without LinkMovementMethod the ClickableSpan above would never receive taps.
                    titleText.movementMethod = LinkMovementMethod.getInstance()
                    // Replaced on every state emission, so only the listener from the latest state
                    // is active.
                    secondButton.setOnClickListener {
                        // Each tap launches its own coroutine, and first() takes a single value
                        // from checkState and then stops collecting.
                        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                            try {
                                when (viewModel.checkState().first()) {
                                    SignOutViewModel.SignOutEvent.SendCode -> {
                                        val directions = PrivacySettingDirections.sendCode()
                                        findNavController().navigateSafely(directions)
                                    }

                                    SignOutViewModel.SignOutEvent.ShowMemberDialog -> {
                                        val directions =
                                            PrivacySettingDirections.showMemberDialog()
                                        findNavController().navigateSafely(directions)
                                    }

                                    SignOutViewModel.SignOutEvent.ShowFailReason1Dialog -> {
                                        val directions =
                                            PrivacySettingDirections.showFailReason1Dialog()
                                        findNavController().navigateSafely(directions)
                                    }

                                    // A sign-out already in progress only shows a toast and does
                                    // not navigate.
                                    SignOutViewModel.SignOutEvent.SignOuting -> {
                                        ToastUtils.showShort("注销中")
                                    }

                                    is SignOutViewModel.SignOutEvent.ShowFailReasonCode -> {
                                        // Matched by type, unlike the other branches, but none of
                                        // its own data is read here.
                                        val directions =
                                            PrivacySettingDirections.showFailReasonCode()
                                        findNavController().navigateSafely(directions)
                                    }

                                    // Shows a toast first, then opens customer service directly
                                    // instead of a dialog.
                                    SignOutViewModel.SignOutEvent.FrequentlySignOutContactButlerTip -> {
                                        ToastUtils.showShort("如需注销，请联系客服")
                                        findNavController().navigateToCustomerService()
                                    }
                                }
                            } catch (e: Exception) {
                                // Any exception from the check or from navigation is reported and
                                // swallowed, leaving the user on this screen.
                                ErrorReporter.report(e)
                            }
                        }
                    }
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super.onDestroyView so the fragment drops its reference to the destroyed
        // views.
        binding = null
    }
}
