/*
 * Runs a four-box SMS code screen for changing the mobile number. It shows a masked copy of the
 * target number and runs a resend countdown on the confirm button. Typed digits are spread across
 * four text boxes, and once a fourth character arrives the code goes to MobileCodeViewModel for
 * verification. On success, navigation moves on to face authentication by one of two routes chosen
 * by isForbid. The view model's mobile is set from the nav args before the countdown starts, and
 * edit events are logged at creation, on success and on failure.
 */
package com.dordenix.garvelor.ui.profile.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.DialogBinding2 as DialogBinding
import app.dialog.ActionDialogFragment
import kotlinx.coroutines.delay
import app.error.ErrorReporter
import app.ext.navigateWithForwardAnim
import app.profile.edit.BaseProfileEditMobileCodeFragment
import app.profile.edit.EditEventLogger
import app.profile.edit.MobileCodeArgs
import app.profile.edit.MobileCodeViewModel
import app.ui.ext.setLightNavigationBar
import app.ui.ext.showLoading
import app.ui.ClearOnBackspaceListener
import app.ui.ViewHelper2 as ViewHelper

class ProfileEditMobileCodeFragment : BaseProfileEditMobileCodeFragment() {
    /**
     * Nullable so it can be cleared in onDestroyView. Coroutine code that may outlive the view
     * reads it through this field rather than through the local captured in onCreateView.
     */
    private var binding: DialogBinding? = null

    private val viewModel by viewModels<MobileCodeViewModel>()

    private val args by navArgs<MobileCodeArgs>()

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        findNavController().navigateUp()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onResendClick(view: View) {
        // Any exception from resendSms is only reported, so the toast appears only when the resend
        // returns normally.
        lifecycleScope.launchWhenCreated {
            try {
                viewModel.resendSms()
                ToastUtils.showShort("已重新发送验证码")
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs the start of mobile editing once per fragment instance, not once per recreated
        // view.
        EditEventLogger.logEditInfo("mobile", args.viewFrom, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogBinding.inflate(inflater, container, false)
        this.binding = binding
        // Set before the countdown and the resend and verify calls, which all go through this view
        // model.
        viewModel.mobile = args.mobile

        binding.closeButton.setOnClickListener(::onBackClick)
        // Keeps the first three and last four characters, so 12345678901 becomes 123xxxx8901. The
        // number needs at least seven characters for both substrings to fit.
        binding.footerText.text = args.mobile.run {
            "验证码已发送到${substring(0, 3)}xxxx${substring(length - 4, length)}"
        }
        binding.confirmButton.setOnClickListener(::onResendClick)
        // Starts the countdown and then observes it. A non-negative value keeps resend disabled
        // and shows the value divided by 1000; a negative value re-enables the button and restores
        // its label.
        lifecycleScope.launchWhenCreated {
            viewModel.launchCountDown()
            viewModel.countDownLiveData.observe(viewLifecycleOwner) { remaining ->
                if (remaining >= 0) {
                    binding.confirmButton.isEnabled = false
                    binding.confirmButton.text = "重发验证码（${remaining / 1000}s）"
                } else {
                    binding.confirmButton.isEnabled = true
                    binding.confirmButton.text = "重新获取验证码"
                }
            }
        }
        // spread the typed code over the four digit boxes and verify it once the last box is filled
        val inputForm = binding.reference3
        inputForm.editQuery.setOnKeyListener(ClearOnBackspaceListener(inputForm))
        inputForm.editQuery.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (editable == null) {
                    return
                }
                val code = editable.toString()
                // Each box takes the character at its position, or an empty string, so deleting
                // characters clears the later boxes.
                inputForm.titleText.text = (code.getOrNull(0) ?: "").toString()
                inputForm.subtitleText.text = (code.getOrNull(1) ?: "").toString()
                inputForm.hintText.text = (code.getOrNull(2) ?: "").toString()
                val lastDigit: CharSequence = (code.getOrNull(3) ?: "").toString()
                inputForm.valueText.text = lastDigit
                // True only when the input has four or more characters. For example, "1234" fills
                // the boxes with 1, 2, 3 and 4 and builds the passcode "1234", and any characters
                // past the fourth are ignored. Every later edit that still leaves four or more
                // characters launches another verification.
                if (lastDigit.length > 0) {
                    val passcode = inputForm.titleText.text.toString() +
                            inputForm.subtitleText.text.toString() +
                            inputForm.hintText.text.toString() +
                            inputForm.valueText.text.toString()
                    lifecycleScope.launchWhenStarted {
                        // start loading
                        try {
                            val dialog = ActionDialogFragment()
                            // Verification and success logging run inside this block, and the
                            // navigation below happens only if the block returns without throwing.
                            dialog.showLoading(childFragmentManager) {
                                viewModel.verifyCode(passcode)
                                EditEventLogger.logEditFinish("mobile", args.viewFrom)
                            }
                            // isForbid selects the face-auth route that carries a label argument;
                            // otherwise the plain route is used.
                            if (args.isForbid) {
                                findNavController().navigateWithForwardAnim(
                                    StartFaceAuthDirections.startFaceAuthFrom("普通封禁人脸识别")
                                )
                            } else {
                                findNavController().navigateWithForwardAnim(
                                    StartFaceAuthDirections.startFaceAuth()
                                )
                            }
                        } catch (e: Exception) {
                            // On failure the edit is logged as unfinished and the error is
                            // reported. After a 500 ms wait, focus returns to the input only if
                            // the view still exists, because binding is null once the view is
                            // destroyed.
                            EditEventLogger.logEditFinish("mobile", args.viewFrom, false)
                            ErrorReporter.report(e)
                            delay(500)
                            this@ProfileEditMobileCodeFragment.binding?.reference3?.let {
                                ViewHelper.focusAndShowKeyboard(it)
                            }
                        }
                    }
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not hold on to a destroyed view hierarchy.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen puts focus and the keyboard back on
        // the code input.
        setLightNavigationBar()
        binding?.reference3?.let {
            ViewHelper.focusAndShowKeyboard(it)
        }
    }
}
