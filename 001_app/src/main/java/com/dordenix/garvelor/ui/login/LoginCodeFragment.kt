/*
 * Collects a four-digit SMS code for the mobile number passed in navigation arguments, and submits
 * it as soon as the fourth digit is typed. onCreate copies the arguments into the view model and
 * records a tracking event. onCreateView wires up the close button, the resend button with its
 * countdown, a text watcher that splits the input across four text views, and a delayed keyboard
 * focus. The auth status returned by confirm, or a ServerException with code 500100, decides
 * whether the session is submitted and the activity finishes with RESULT_OK, or finishes with
 * result code -2.
 */
package com.dordenix.garvelor.ui.login

import android.app.Activity
import android.content.Intent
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
import com.dordenix.soda.net.ServerException
import databinding.DialogBinding
import app.dialog.ActionDialogFragment
import app.ui.ext.setLightNavigationBar
import app.ui.ext.showLoading
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.error.ErrorReporter
import login.LoginCodeFragmentArgs
import login.LoginCodeFragmentBase
import login.LoginCodeViewModel
import app.data.repository.LoginRegisterRepository.AuthResult.AuthStatus
import app.data.repository.SensorsAnalytics
import app.ui.ClearOnBackspaceListener
import app.ui.ViewHelper2

class LoginCodeFragment : LoginCodeFragmentBase() {
    private val args by navArgs<LoginCodeFragmentArgs>()

    private val viewModel by viewModels<LoginCodeViewModel>()

    private var binding: DialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copied here, before any view callback can call resendSMS or confirm.
        viewModel.type = args.type
        viewModel.mobile = args.mobile
        viewModel.registerToken = args.registerToken
        // A null third argument marks this first event; later calls pass true or false after a
        // confirm attempt.
        viewModel.trackSmsVerify(args.session, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setLightNavigationBar()
        val binding = DialogBinding.inflate(inflater, container, false).also {
            this.binding = it
        }
        binding.closeButton.setOnClickListener {
            findNavController().navigateUp()
        }
        // Shows the first three and last four characters, for example "13812345678" becomes
        // "138xxxx5678"; this assumes the number has at least four characters.
        binding.footerText.text =
            "验证码已发送到${args.mobile.substring(0, 3)}xxxx" + "${
                args.mobile.substring(
                    args.mobile.length - 4,
                    args.mobile.length
                )
            }"
        // The confirm button acts as the resend button; the toast appears only if resendSMS
        // returns without throwing.
        binding.confirmButton.setOnClickListener {
            lifecycleScope.launchWhenCreated {
                try {
                    ActionDialogFragment().showLoading(childFragmentManager) {
                        viewModel.resendSMS()
                    }
                    ToastUtils.showShort("已重新发送验证码")
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.launchCountDown()
            // count is divided by 1000 to show seconds, for example 59500 shows "59s"; any
            // negative value ends the countdown and re-enables the button.
            viewModel.countDownLiveData.observe(viewLifecycleOwner) { count ->
                if (count >= 0) {
                    binding.confirmButton.isEnabled = false
                    binding.confirmButton.text = "重发验证码（${count / 1000}s）"
                } else {
                    binding.confirmButton.isEnabled = true
                    binding.confirmButton.text = "重新获取验证码"
                }
            }
        }
        binding.header.apply {
            inputField.setOnKeyListener(ClearOnBackspaceListener(app.binding.InputFormBinding.bind(root)))
            inputField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Each of the first four characters fills its own view. For "482", three views are
                // filled and valueText stays empty, so nothing is submitted; characters after the
                // fourth are ignored.
                override fun afterTextChanged(s: Editable?) {
                    s ?: return
                    val text = s.toString()
                    titleText.text = text.getOrNull(0)?.toString().orEmpty()
                    subtitleText.text = text.getOrNull(1)?.toString().orEmpty()
                    hintText.text = text.getOrNull(2)?.toString().orEmpty()
                    val lastDigit = text.getOrNull(3)?.toString().orEmpty()
                    valueText.text = lastDigit
                    // Submit once all four digits have been entered
                    if (lastDigit.isNotEmpty()) {
                        // Rebuilt from the four views, so the code equals the first four typed
                        // characters.
                        val code =
                            "${titleText.text}${subtitleText.text}${hintText.text}${valueText.text}"
                        lifecycleScope.launchWhenStarted {
                            try {
                                // A null result from the loading wrapper ends the attempt with no
                                // navigation and no tracking.
                                val status = ActionDialogFragment().showLoading(childFragmentManager) {
                                    viewModel.confirm(code, args.session)
                                } ?: return@launchWhenStarted

                                val userId = viewModel.getPrefixUserId()
                                if (userId != null) {
                                    SensorsAnalytics.login(userId)
                                }
                                // Any other status leaves the user on this screen.
                                if (status == AuthStatus.UPDATE_INFO) {
                                    actionToUpdateUserInfo()
                                } else if (status == AuthStatus.SUCCESS) {
                                    finishWithCancel()
                                }
                            } catch (e: Exception) {
                                // Code 500100 is tracked as a successful verify and continues to
                                // the update-info path. Every other error is tracked as a failure
                                // and reported, then the input is refocused after 500 ms.
                                if (e is ServerException && e.code == 500100) {
                                    viewModel.trackSmsVerify(args.session, true)
                                    actionToUpdateUserInfo()
                                } else {
                                    viewModel.trackSmsVerify(args.session, false)
                                    ErrorReporter.report(e)
                                    delay(500L)
                                    this@LoginCodeFragment.binding?.header?.let {
                                        ViewHelper2.focusAndShowKeyboard(app.binding.InputFormBinding.bind(it.root))
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }

        // The 500 ms delay lets the view settle before the keyboard is requested, and the binding
        // is re-read in case the view was destroyed in the meantime.
        lifecycleScope.launchWhenResumed {
            delay(500L)
            this@LoginCodeFragment.binding?.header?.let {
                ViewHelper2.focusAndShowKeyboard(app.binding.InputFormBinding.bind(it.root))
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so that callbacks and coroutines that outlive the view do not keep
        // them alive.
        binding = null
    }

    private fun actionToUpdateUserInfo() {
        // submitSession must finish before the activity is closed with a result.
        lifecycleScope.launch {
            viewModel.submitSession(args.session)
            finishWithResult(args.viewFrom)
        }
    }

    /**
     * Shows LoginFragment2, then returns RESULT_OK with the caller's viewFrom extra and finishes
     * the host activity.
     */
    private fun finishWithResult(viewFrom: String) {
        LoginFragment2(requireContext(), viewLifecycleOwner.lifecycleScope).show()
        val resultIntent = Intent().apply {
            putExtra("viewFrom", viewFrom)
        }
        requireActivity().setResult(Activity.RESULT_OK, resultIntent)
        requireActivity().finish()
    }

    private fun finishWithCancel() {
        LoginFragment2(requireContext(), viewLifecycleOwner.lifecycleScope).show()
        // -2 is distinct from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can tell this
        // outcome apart.
        requireActivity().setResult(-2)
        requireActivity().finish()
    }
}
