/*
 * Shows the sign-out result screen. Once the view exists, it asks the view model for the sign-out
 * time and builds a message with the date highlighted and a clickable link. The link, the icon
 * button and the action button all navigate up. The binding field is held only between
 * onCreateView and onDestroyView.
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
import app.binding.IconButtonRowBinding
import util.getColorCompat
import app.profile.setting.HiltSignOutResultFragment
import app.profile.setting.SignOutResultViewModel
import app.res.ColorResources
import utils.SpanTextBuilder
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale

@AndroidEntryPoint
class SignOutResultFragment : HiltSignOutResultFragment() {

    private var binding: IconButtonRowBinding? = null

    val viewModel: SignOutResultViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = IconButtonRowBinding.inflate(inflater, container, false)
        this.binding = binding
        // Runs in the view lifecycle scope, so the work stops when the view is destroyed; it uses
        // the local binding rather than the nullable field.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val time = viewModel.signOutTime()
            // With this pattern, a time on March 5 at 14:30 becomes "03月05日14:30".
            val tf = SimpleDateFormat("MM月dd日HH:mm", Locale.SIMPLIFIED_CHINESE)
            binding.titleText.text = SpanTextBuilder()
                .append("您的相亲卡片已隐藏，并将于")
                .append(tf.format(time))
                .foregroundColor(this@SignOutResultFragment.getColorCompat(ColorResources.dateHighlight))
                .append("注销您的账号。您可在")
                .append("我的-设置")
                .clickable(object : ClickableSpan() {
                    // Replaces the default link drawing with the link color and an underline.
                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = this@SignOutResultFragment.getColorCompat(ColorResources.linkText)
                        ds.isUnderlineText = true
                    }

                    override fun onClick(widget: View) {
                        onBackClick(widget)
                    }

                })
                .append("处申请解除注销").append("取消。")
                .build()
            // Needed so the clickable span reacts to taps
            binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        }
        // Both buttons share one handler, so either one just navigates up.
        binding.iconButton.setOnClickListener(::onBackClick)
        binding.actionButton.setOnClickListener(::onBackClick)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive while the
        // fragment remains.
        binding = null
    }

    private fun onBackClick(view: View) {
        findNavController().navigateUp()
    }
}
