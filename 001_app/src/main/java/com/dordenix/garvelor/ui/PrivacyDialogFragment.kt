/*
 * Shows a frameless privacy consent dialog that cannot be cancelled. Its message contains two
 * clickable links that open web pages. The user's choice goes back through the fragment result API
 * under "key_close" as the boolean "extra_result". The view binding exists only between
 * onCreateView and onDestroyView, and each button writes its result before it dismisses the
 * dialog.
 */
package com.dordenix.garvelor.ui

import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import app.res.LinkBuilder
import com.dordenix.garvelor.R
import app.binding.DialogButtonsBinding2
import ext.ContextColorHelper
import utils.SpanTextBuilder

class PrivacyDialogFragment : DialogFragment() {

    /**
     * setStyle runs in init because it must be called before the dialog is created; STYLE_NO_FRAME
     * leaves all framing to the inflated layout.
     */
    init {
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_Dialog)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views after its
     * view is destroyed.
     */
    private var binding: DialogButtonsBinding2? = null

    fun showIn(fragmentManager: FragmentManager) {
        // The class simple name is the tag, so looking up that tag in the manager finds this
        // dialog.
        show(fragmentManager, PrivacyDialogFragment::class.java.simpleName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clearing the window background lets the layout draw its own background. Because the
        // dialog cannot be cancelled, back and outside taps do nothing and the user must press a
        // button.
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.setCancelable(false)

        val binding = DialogButtonsBinding2.inflate(inflater, container, false)
        this.binding = binding
        // Opens the agreement page in WebActivity with a fixed title. updateDrawState switches off
        // the underline that ClickableSpan draws by default.
        val agreementSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = WebActivity.createIntent(
                    requireContext(),
                    LinkBuilder.useAgreementUrl(),
                    WebActivity.ExtraWebData.ExtraWebDataBuilder()
                        .setTitle("用户协议")
                        .build()
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        val privacyLink = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = WebActivity.createIntent(
                    requireContext(),
                    LinkBuilder.privacyAgreementUrl(),
                    WebActivity.ExtraWebData.ExtraWebDataBuilder()
                        .setTitle("隐私政策")
                        .build()
                )
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }

        // Builds the message from five pieces: plain text, a link, plain text, a link, plain text.
        // Each link piece gets the link color, an underline and its click span.
        val span = SpanTextBuilder().apply {
            append("为了更好的使用体验，我们会根据您使用具体功能的需要，收集必要的用户信息（相册、通知、位置等相关权限）。\n请认真阅读完整版的")
            append("《用户协议》")
                .setForegroundColor(ContextColorHelper.getColor(this@PrivacyDialogFragment, R.color.colorLink))
                .setUnderline()
                .apply {
                    setSpan(agreementSpan)
                }
            append("和")
            append("《隐私政策》")
                .setForegroundColor(ContextColorHelper.getColor(this@PrivacyDialogFragment, R.color.colorLink))
                .setUnderline()
                .apply {
                    setSpan(privacyLink)
                }
            append("了解我们关于个人信息收集和使用的详细内容。")
        }.build()
        binding.messageView.text = span
        // The ClickableSpans only receive taps with LinkMovementMethod; without it the links show
        // but do nothing.
        binding.messageView.movementMethod = LinkMovementMethod.getInstance()

        // The negative button reports true and the positive button reports false under the same
        // key. dismissAllowingStateLoss does not throw if the state has already been saved.
        binding.negativeButton.setOnClickListener {
            setFragmentResult("key_close", Bundle().apply {
                putBoolean("extra_result", true)
            })
            dismissAllowingStateLoss()
        }
        binding.positiveButton.setOnClickListener {
            setFragmentResult("key_close", Bundle().apply {
                putBoolean("extra_result", false)
            })
            dismissAllowingStateLoss()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
