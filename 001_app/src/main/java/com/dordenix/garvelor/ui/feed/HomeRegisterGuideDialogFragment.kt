/*
 * Shows a frameless dialog, which the user cannot dismiss, that offers sign-up by gender, a link
 * to login, or cancel. Each gender button runs a lifecycle coroutine that does these steps in
 * order: store the gender in the view model, track an analytics event, load login parameters, call
 * startLogin with an intention extra, post a result with IS_LOGIN false, then pop the dialog. The
 * login link posts IS_LOGIN true without calling startLogin, and cancel posts no result. The
 * binding exists only between onCreateView and onDestroyView.
 */
package com.dordenix.garvelor.ui.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import databinding.HomeRegisterGuideDialogBinding
import com.dordenix.garvelor.R
import app.feed.BaseRegisterGuideDialogFragment
import util.getColorCompat
import analytics.EventTracker as AnalyticsTracker
import app.text.SpanTextBuilder as SpanBuilder
import app.ui.startLogin
import kotlinx.coroutines.launch

class HomeRegisterGuideDialogFragment : BaseRegisterGuideDialogFragment() {

    /**
     * Scoped to this fragment through viewModels().
     */
    private val viewModel: HomeRegisterGuideDialogViewModel by viewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView, so the destroyed view is not held.
     */
    private var binding: HomeRegisterGuideDialogBinding? = null

    init {
        setStyle(STYLE_NO_FRAME, R.style.ZhichengTransparentDimDialog)
        // Back presses and outside taps do not close the dialog.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return HomeRegisterGuideDialogBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // Removes the listener set in onViewCreated before teardown, so each new view registers
        // its own.
        dialog?.setOnCancelListener(null)
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding, no listeners are set.
        val binding = this.binding ?: return
        binding.btnFemale.setOnClickListener {
            // Suspend calls run in sequence, and the coroutine is cancelled if the fragment is
            // destroyed.
            lifecycleScope.launch {
                // Female passes 1 and male passes 2.
                viewModel.selectGender(1)
                AnalyticsTracker.track("signupPopup", mapOf("selection" to "signup"))
                val loginParam = viewModel.loadLoginInfo()
                startLogin(
                    this@HomeRegisterGuideDialogFragment,
                    "signupGender",
                    loginParam,
                    "intentionSelectString" to "lookforFemale",
                    "viewFromString" to "signupPopup"
                )
                // False marks a gender choice, as opposed to the login link, for whoever listens
                // on this key.
                setFragmentResult(
                    requestKey = HOME_REGISTER_GUIDE_DIALOG_RESULT_KEY,
                    result = bundleOf(IS_LOGIN_BUNDLE_KEY to false)
                )
                // Runs only after the result is posted.
                findNavController().navigateUp()
            }
        }

        binding.btnMale.setOnClickListener {
            lifecycleScope.launch {
                viewModel.selectGender(2)
                AnalyticsTracker.track("signupPopup", mapOf("selection" to "signup"))
                val loginParam = viewModel.loadLoginInfo()
                startLogin(
                    this@HomeRegisterGuideDialogFragment,
                    "signupGender",
                    loginParam,
                    "intentionSelectString" to "lookforMale",
                    "viewFromString" to "signupPopup"
                )
                setFragmentResult(
                    requestKey = HOME_REGISTER_GUIDE_DIALOG_RESULT_KEY,
                    result = bundleOf(IS_LOGIN_BUNDLE_KEY to false)
                )
                findNavController().navigateUp()
            }
        }
        binding.tvLogin.text = SpanBuilder()
            .append("已有账号? ")
            .append("前往登录")
            .setForegroundColor(getColorCompat(R.color.icon_brand_color))
            .setBold()
            .create()

        // 前往登录
        binding.tvLogin.setOnClickListener {
            AnalyticsTracker.track("signupPopup", mapOf("selection" to "login"))
            // True asks the listener side to handle login, because this path does not call
            // startLogin.
            setFragmentResult(
                requestKey = HOME_REGISTER_GUIDE_DIALOG_RESULT_KEY,
                result = bundleOf(IS_LOGIN_BUNDLE_KEY to true)
            )
            findNavController().navigateUp()
        }
        // 取消
        binding.tvCancel.setOnClickListener {
            AnalyticsTracker.track("signupPopup", mapOf("selection" to "cancel"))
            // Cancel posts no result, so listeners receive nothing.
            findNavController().navigateUp()
        }

        // Tracks the same event as the cancel text, so both cancel routes report alike.
        dialog?.setOnCancelListener {
            AnalyticsTracker.track("signupPopup", mapOf("selection" to "cancel"))
        }
    }

    companion object {
        /**
         * Public, so the listener registers with the same strings.
         */
        const val HOME_REGISTER_GUIDE_DIALOG_RESULT_KEY = "HOME_REGISTER_GUIDE_DIALOG_RESULT_KEY"
        const val IS_LOGIN_BUNDLE_KEY = "IS_LOGIN_BUNDLE_KEY"
    }
}
