/*
 * Collects a name and an ID card number, enables the submit button only when their lengths fit,
 * and starts face authentication through the wrapper helper once the view model has accepted the
 * pair. The view binding exists only between onCreateView and onDestroyView, so every listener
 * reaches it through the nullable field or a captured local. The face check reports back through a
 * callback. Each handled result code is posted as a fragment result under one shared key before
 * the fragment may navigate away.
 */
package com.dordenix.garvelor.ui.profile.auth

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.data.repository.SensorsAnalytics
import app.appeal.FaceAuthStartFragmentArgs
import app.appeal.FaceAuthStartFragmentBase
import app.appeal.IdentityVerifyViewModel
import app.binding.LoginFormBinding
import app.ext.navigateSafely
import app.ext.navigateToAuth
import app.main.FaceAuthFragmentWrapper
import app.res.ColorResources
import app.res.NavActions

import com.dordenix.garvelor.data.auth.FaceAuthIntentData

import app.error.ErrorReporter
import utils.SpanTextBuilder
import util.getColorCompat as getColor

@StabilityInferred(parameters = 0)
class FaceAuthStartFragment : FaceAuthStartFragmentBase() {
    /**
     * Set in onCreateView and cleared in onDestroyView; outside that window it is null, which is
     * why the helpers below return early when it is missing.
     */
    private var binding: LoginFormBinding? = null
    /**
     * The owner lambda returns this fragment, so the view model is tied to this fragment's own
     * lifetime.
     */
    val viewModel by viewModels<IdentityVerifyViewModel>({ this })
    private val helper = FaceAuthFragmentWrapper(this)
    /**
     * Supplies viewFrom, which is passed along unchanged in the face-auth request data.
     */
    private val navArgs by navArgs<FaceAuthStartFragmentArgs>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = LoginFormBinding.inflate(inflater).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Spans are removed and the text is cleared before the binding is dropped, so the
        // ClickableSpan, which captures this fragment, is no longer held by the text view.
        binding?.textView?.apply {
            (text as? Spannable)?.apply {
                getSpans(0, length, Any::class.java).forEach { removeSpan(it) }
            }
            text = null
        }
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no binding, none of the listeners below are wired.
        val binding = binding ?: return
        with(binding.includedBinding) {
            closeButton.setOnClickListener { findNavController().navigateUp() }
            titleText.text = "人脸认证"
        }
        // The click span opens a page through NavActions.page with viewFrom "home";
        // updateDrawState draws it in the link colour with an underline.
        binding.textView.text = SpanTextBuilder()
            .append("查看 ")
            .append("真人认证协议")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    findNavController().navigateSafely(
                        NavActions.page(
                            viewFrom = "home"
                        )
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = this@FaceAuthStartFragment.getColor(ColorResources.linkColor)
                    ds.isUnderlineText = true
                }
            })
            .append(" ,授权成家通过供应商阿里云采集您的面部信息")
            .build()
        // A tap anywhere on the text view opens the same page; launchWhenCreated runs the
        // navigation only while the view lifecycle is at least CREATED.
        binding.textView.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                findNavController().navigateSafely(
                    NavActions.page(
                        viewFrom = "home"
                    )
                )
            }
        }
        // The click is tracked first, then the flow starts using the binding captured here.
        binding.button.setOnClickListener {
            SensorsAnalytics.trackEvent("FaceIdentifyClick", "from" to "去验证人脸button点击")
            startFaceAuth(binding)
        }
        // Both fields re-run the same enable check after every edit; only afterTextChanged does
        // any work.
        binding.firstEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(text: Editable?) {
                updateSubmitButton()
            }

        })
        binding.secondEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(text: Editable?) {
                updateSubmitButton()
            }

        })
        // Sets the starting button state for whatever text the fields hold when the view is
        // created.
        updateSubmitButton()

    }

    /**
     * Example: a 2-character name with a 17-digit number leaves the button disabled, and typing
     * the 18th digit enables it.
     */
    private fun updateSubmitButton() {
        with(binding ?: return) {
            // name needs at least 2 characters, the ID number exactly 18
            button.isEnabled =
                firstEditText.length() >= 2 && secondEditText.length() == 18
        }
    }

    private fun startFaceAuth(binding: LoginFormBinding) {
        // Runs in the view lifecycle scope, so the coroutine ends with the view; both texts are
        // read once, when it starts.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {


            val name = binding.firstEditText.text.toString()
            val idCardNumber = binding.secondEditText.text.toString()

            try {
                // If validation throws, the catch below reports the error and no face-auth request
                // is made.
                viewModel.validateIdNumber(name, idCardNumber)
                // The callback launches on the fragment's own lifecycleScope, not the view's, and
                // waits until STARTED before acting on the result.
                helper.requestFaceAuth(
                    FaceAuthIntentData(
                        name,
                        idCardNumber,
                        navArgs.viewFrom
                    )
                ) { result ->
                    lifecycleScope.launchWhenStarted {
                        // hand the face auth result code back to the caller
                        when (result.resultCode) {
                            // Code 200 posts the result and then pops back to the caller.
                            200 -> {
                                setFragmentResult(
                                    "KEY_TO_FACE_AUTH_RESULT",
                                    bundleOf("KEY_TO_FACE_AUTH_RESULT" to 200)
                                )
                                findNavController().navigateUp()
                            }

                            // Code 100 only posts the result; the fragment stays on screen.
                            100 -> {
                                setFragmentResult(
                                    "KEY_TO_FACE_AUTH_RESULT",
                                    bundleOf("KEY_TO_FACE_AUTH_RESULT" to 100)
                                )
                            }

                            -1 -> {
                                // Code -1 posts the result and then navigates to the auth
                                // destination with true; any other code is ignored.
                                setFragmentResult(
                                    "KEY_TO_FACE_AUTH_RESULT",
                                    bundleOf("KEY_TO_FACE_AUTH_RESULT" to -1)
                                )
                                findNavController().navigateToAuth(true)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures are reported, not rethrown, and the screen stays where it is.
                ErrorReporter.report(e)
            }
        }

    }

}
