/*
 * Shows a frameless dialog whose text block lists four questions about viewing contacts, each
 * styled in the theme's primary color at a larger size and followed by an answer paragraph. The
 * last answer contains a clickable, bold span. Tapping it asks the view model for a URL and opens
 * that URL in ServiceWebActivity, sending any failure to ErrorReporter. The binding exists only
 * between onCreateView and onDestroyView, so onViewCreated reaches it through a null-safe call.
 * Both buttons dismiss with state loss allowed.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseDialogFragment
import com.dordenix.garvelor.R
import com.dordenix.garvelor.ui.ServiceWebActivity
import databinding.DialogBinding
import app.error.ErrorReporter
import com.blankj.utilcode.util.SpanUtils as SpanBuilder
import util.getThemeResId

class ContactCheckTipDialogFragment : BaseDialogFragment() {
    private val viewModel by viewModels<ContactCheckTipViewModel>()
    private var binding: DialogBinding? = null
    /**
     * Resolved once, on first access while the span text is being built, and reused for the link
     * span's draw color.
     */
    private val linkColor by lazy {
        getThemeResId(R.attr.colorPrimaryDefault)
    }

    /**
     * Set in the constructor so the style is already in place when the dialog is created.
     */
    init {
        setStyle(STYLE_NO_FRAME, R.style.TextPopUpDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no reference to the destroyed view hierarchy.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            content.text = SpanBuilder()
                .appendTipLine("联系方式不能随便看？")
                .append("成家用户增多，保证您的信息安全，您和其他用户的联系方式都不会被随便查看\n\n")
                .appendTipLine("为什么收费？")
                .append("信息真实在相亲中无比重要，成家所有信息都经过婚恋老师电话一对一确认，只为帮您筛选可信真实对象的联系方式\n\n")
                .appendTipLine("不想花钱能用吗？")
                .append("可以，成家会定期赠送联系名额，但购买名额可以让您比他人更快联系到心仪对象\n\n")
                .appendTipLine("可以退款吗？")
                .append("当然!付款后任何问题都可以随时\n")
                .append("联系专属客服")
                .setForegroundColor(linkColor)
                .setBold()
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The coroutine is tied to the view lifecycle, so it is cancelled when the
                        // view is destroyed, and it waits until that lifecycle is resumed.
                        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                            try {
                                // Suspends until the repository flow emits its first value.
                                val url = viewModel.fetchContactTip()
                                requireContext().let {
                                    startActivity(ServiceWebActivity.newIntent(it, url))
                                }
                            } catch (e: Exception) {
                                ErrorReporter.report(e)
                            }
                        }
                    }

                    // The default ClickableSpan drawing applies ds.linkColor as the text color and
                    // adds the underline, so linkColor has to be set before calling super.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.linkColor = linkColor
                        super.updateDrawState(ds)
                    }
                })
                .append("，了解情况后会及时退款")
                .create()
            // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
            content.movementMethod = LinkMovementMethod.getInstance()
            btnClose.setOnClickListener {
                dismissAllowingStateLoss()
            }
            btnDismiss.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The color and size calls style the text just appended, before the newline is added; the true
     * flag makes 20 a size in sp.
     */
    fun SpanBuilder.appendTipLine(content: String): SpanBuilder {
        append(content)
        setForegroundColor(linkColor)
        setFontSize(20, true)
        append("\n")
        return this
    }
}
