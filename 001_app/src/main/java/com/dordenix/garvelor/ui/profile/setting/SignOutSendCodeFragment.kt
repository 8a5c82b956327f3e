/*
 * Shows a screen where the user asks for an SMS verification code for the account's mobile number,
 * types the code and has it verified before going on to the sign-out destination. The view model
 * supplies the mobile number, sends and verifies the code, and exposes a countdown flow that sets
 * the send button's enabled state and label. Text typed into one input is copied one character at
 * a time into four labels, and a fourth character enables the confirm button. The binding field is
 * set only between onCreateView and onDestroyView, so delayed coroutines can check whether the
 * view still exists.
 */
package com.dordenix.garvelor.ui.profile.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.ConstraintControlsBinding
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.ext.navigateSafely
import app.ext.navigateToCustomerService
import app.profile.setting.HiltBaseFragment
import app.profile.setting.SignOutSendCodeViewModel
import app.res.ColorResources
import utils.SpanTextBuilder
import app.ui.ClearOnBackspaceListener
import app.ui.ViewHelper
import app.ui.ext.showLoading
import util.getColorCompat
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.delay

class SignOutSendCodeFragment : HiltBaseFragment() {

    private val viewModel by viewModels<SignOutSendCodeViewModel>()
    /**
     * Non-null only between onCreateView and onDestroyView. Delayed work reads this field, not the
     * local binding, so it sees null once the view is gone.
     */
    private var binding: ConstraintControlsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ConstraintControlsBinding.inflate(inflater, container, false)
        this.binding = binding

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Runs inside the view's lifecycle scope, so getMobile is called from a coroutine
            // whose work stops with the view.
            binding.labelText.text = "将发送短信验证码至\n${viewModel.getMobile()}"
        }

        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }

        ViewHelper.setDebouncedClickListener(binding.leftButton) {
            // sendCode runs under the loading dialog. The input is focused and the toast shown
            // only if it returns without throwing; otherwise the error is reported and the screen
            // is left unchanged.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    ActionDialogFragment().showLoading(childFragmentManager) {
                        viewModel.sendCode()
                    }
                    ViewHelper.focusAndShowKeyboard(binding.toolbarBinding)
                    val mobile = viewModel.getMobile()
                    ToastUtils.showShort("验证码已发送到 $mobile")
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                // A negative value means no countdown is running, so the button is re-enabled with
                // its bold label. Any other value disables it and shows value / 1000 as seconds,
                // so 45000 shows 45s.
                viewModel.countdown.collect { value ->
                    if (value < 0) {
                        binding.leftButton.isEnabled = true
                        binding.leftButton.setTextColor(getColorCompat(ColorResources.colorEnabled))
                        SpanTextBuilder()
                            .append("获取验证码")
                            .bold()
                            .build()
                        binding.leftButton.text = SpanTextBuilder()
                            .append("获取验证码")
                            .bold()
                            .build()
                    } else {
                        binding.leftButton.isEnabled = false
                        binding.leftButton.setTextColor(getColorCompat(ColorResources.colorDisabled))
                        binding.leftButton.text = "重发验证码（${value / 1000}s）"
                    }
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }

        binding.rightButton.setOnClickListener {
            // The code is joined from the input group and verified under the loading dialog.
            // Navigation to sign-out happens only if verification does not throw.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    ActionDialogFragment().showLoading(childFragmentManager) {
                        val code = ViewHelper.joinTexts(binding.toolbarBinding)
                        viewModel.verifyCode(code)
                    }
                    findNavController().navigateSafely(
                        AboutSettingDirections.actionSignOut()
                    )
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                    // The view can be destroyed during this wait, so the field is re-read and
                    // refocusing is skipped when it is null.
                    delay(500)
                    // 视图可能已销毁，使用当前的 binding
                    this@SignOutSendCodeFragment.binding?.toolbarBinding?.let {
                        ViewHelper.focusAndShowKeyboard(it)
                    }
                }
            }
        }

        binding.toolbarBinding.formInput.setOnKeyListener(ClearOnBackspaceListener(binding.toolbarBinding))
        binding.toolbarBinding.formInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each of the first four characters goes to its own label, and a missing position
            // becomes an empty string, so deleting text clears the trailing labels. For example,
            // "12" fills the labels with "1", "2", "" and "".
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                val text = s.toString()
                val a0 = text.getOrNull(0)?.toString().orEmpty()
                val a1 = text.getOrNull(1)?.toString().orEmpty()
                val a2 = text.getOrNull(2)?.toString().orEmpty()
                val a3 = text.getOrNull(3)?.toString().orEmpty()

                binding.toolbarBinding.firstFormLabel.text = a0
                binding.toolbarBinding.secondFormLabel.text = a1
                binding.toolbarBinding.thirdFormLabel.text = a2
                binding.toolbarBinding.fourthFormLabel.text = a3

                // 已输入第四位
                if (a3.isNotEmpty()) {
                    val inputs = listOf(
                        binding.toolbarBinding.firstFormLabel.text,
                        binding.toolbarBinding.secondFormLabel.text,
                        binding.toolbarBinding.thirdFormLabel.text,
                        binding.toolbarBinding.fourthFormLabel.text,
                    ).joinToString("") { it.toString() }
                    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                        try {
                            binding.rightButton.isEnabled = true
                            // The keyboard is shown again after 500 ms, and only if the view still
                            // exists at that point.
                            delay(500)
                            this@SignOutSendCodeFragment.binding?.toolbarBinding?.let {
                                ViewHelper.focusAndShowKeyboard(it)
                            }
                        } catch (e: Exception) {
                            return@launchWhenResumed
                        }
                    }
                }
            }
        })
        // The clickable span opens customer service and draws itself in the link colour with an
        // underline. The LinkMovementMethod set below is what delivers taps to the span.
        binding.valueText.text = SpanTextBuilder()
            .append("如已更换手机，请")
            .append("联系客服")
            .withClickable(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    findNavController().navigateToCustomerService()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = getColorCompat(ColorResources.colorLink)
                    ds.isUnderlineText = true
                }
            }).build()
        binding.valueText.movementMethod = LinkMovementMethod.getInstance()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field lets pending delayed coroutines see that the view has been destroyed.
        binding = null
    }
}
