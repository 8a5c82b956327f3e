/*
 * Builds the login option screen: an agreement checkbox whose text holds two tappable links, a
 * third-party login icon and a phone-login button. Both login actions send two analytics events,
 * then call viewModel.checkAgreed(). An AgreementCheckException from that check shakes the
 * checkbox and is reported, and any other exception is only reported. The agreement state lives in
 * AgreementViewModel rather than the view, so it survives view recreation. The view binding is
 * held only between onCreateView and onDestroyView.
 */
package com.dordenix.garvelor.ui.login

import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.data.repository.SensorsAnalytics
import com.dordenix.garvelor.R
import app.res.LinkBuilder.privacyAgreementUrl
import app.res.LinkBuilder.useAgreementUrl
import com.dordenix.garvelor.ui.MainActivity
import com.dordenix.garvelor.ui.WebActivity
import com.dordenix.garvelor.utilities.exceptions.AgreementCheckException
import app.binding.OptionRowBinding
import app.error.ErrorReporter
import app.ui.ext.setLightNavigationBar
import login.AgreementViewModel
import login.LoginFragmentBase
import utils.SpanTextBuilder
import util.getColorCompat
import java.util.UUID

class LoginFragment : LoginFragmentBase() {

    /**
     * Non-null only while the fragment's view exists.
     */
    private var binding: OptionRowBinding? = null
    private val viewModel by viewModels<AgreementViewModel>()
    /**
     * One random id per fragment instance, sent with both entry events and passed on to
     * LoginCodeActivity on the phone path.
     */
    private val session = UUID.randomUUID().toString()
    /**
     * Lazy because requireContext() fails before attachment; the animation is loaded on the first
     * failed agreement check and reused after that.
     */
    private val shakeAnimation by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.shake_x)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The local binding shadows the field, so the listeners below capture a non-null reference
        // instead of reading the nullable field.
        val binding = OptionRowBinding.inflate(inflater, container, false).also {
            this.binding = it
        }
        // Restores the checkbox from the view model, which outlives the view, so a recreated view
        // keeps the user's choice.
        binding.checkBox.isChecked = viewModel.agreed
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.agreed = isChecked
        }
        binding.checkBox.text = SpanTextBuilder()
            .append("登录即表明同意")
            .append("用户协议")
            .setForegroundColor(getColorCompat(R.color.agreement_link))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(
                        WebActivity.createIntent(
                            requireContext(),
                            useAgreementUrl(),
                            WebActivity.ExtraWebData.ExtraWebDataBuilder()
                                .setTitle("用户协议")
                                .build()
                        )
                    )
                }

                // Overridden without calling super, so the link gets no underline and keeps the
                // foreground colour set just above.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            .append(" 和 ")
            .append("隐私政策")
            .setForegroundColor(getColorCompat(R.color.agreement_link))
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(
                        WebActivity.createIntent(
                            requireContext(),
                            privacyAgreementUrl(),
                            WebActivity.ExtraWebData.ExtraWebDataBuilder()
                                .setTitle("隐私政策")
                                .build()
                        )
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            })
            .create()
        // Without a LinkMovementMethod the ClickableSpan clicks would never reach onClick.
        binding.checkBox.movementMethod = LinkMovementMethod.getInstance()
        binding.optionIcon.apply {
            // Hidden entirely rather than disabled when third-party login is off.
            visibility = if (viewModel.thirdAppEnabled) View.VISIBLE else View.GONE
            setOnClickListener {
                try {
                    SensorsAnalytics.track("enterProcess", "buttonType" to "wechatAuthorize", "session" to session)
                    SensorsAnalytics.trackWithProperties("loginPage", mapOf("loginType" to "wechat"))
                    // The events are tracked before this check, so a tap without agreement is
                    // still recorded. A throw here skips the login call.
                    viewModel.checkAgreed()
                    viewModel.loginWithThirdApp("numLogin")
                } catch (ex: AgreementCheckException) {
                    binding.checkBox.startAnimation(shakeAnimation)
                    ErrorReporter.report(ex)
                } catch (ex: Exception) {
                    ErrorReporter.report(ex)
                }
            }
        }
        binding.arrowButton.setOnClickListener {
            // Runs the block only once the view lifecycle is resumed; it waits if the view is not
            // yet resumed.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    SensorsAnalytics.track("enterProcess", "buttonType" to "phone", "session" to session)
                    SensorsAnalytics.trackWithProperties("loginPage", mapOf("loginType" to "mobile"))
                    viewModel.checkAgreed()
                    // Outside MainActivity there is no launcher, and the tap quietly does nothing.
                    val launcher = (activity as? MainActivity)?.loginLauncher ?: return@launchWhenResumed
                    // "phone" fills viewFrom and true fills isFromLogin, with no register token.
                    LoginCodeActivity.toLoginMobileActivity(requireActivity(), session, "phone", null, launcher, true)
                } catch (ex: AgreementCheckException) {
                    binding.checkBox.startAnimation(shakeAnimation)
                    ErrorReporter.report(ex)
                } catch (ex: Exception) {
                    ErrorReporter.report(ex)
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive while the
        // fragment lives on.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        setLightNavigationBar()
    }
}
