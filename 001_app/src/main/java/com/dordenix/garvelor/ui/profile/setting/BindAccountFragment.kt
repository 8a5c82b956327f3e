/*
 * Shows and changes the account-binding state for the parent returned by
 * BindAccountViewModel.getParent(). A collector started in onCreateView restyles the Wx status
 * label on each emission. Each panel click handler instead reads one snapshot of the same flow
 * with first() to decide what to do. The phone panel navigates to the bind-phone destination with
 * the current mobile number. The Wx panel starts WxBindActivity through an activity-result
 * launcher, and shows ActionDialogFragment first when an account is already bound.
 */
package com.dordenix.garvelor.ui.profile.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import databinding.ToolbarBinding
import app.error.ErrorReporter
import app.ext.navigateWithForwardAnim
import app.profile.setting.ActionDialogFragment
import app.profile.setting.BindAccountHiltFragment
import app.profile.setting.BindAccountViewModel
import app.res.ColorResources
import app.res.NavActions
import app.res.ResourceIds3
import com.dordenix.garvelor.ui.wx.WxBindActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first

class BindAccountFragment : BindAccountHiltFragment() {

    /**
     * Nullable because the fragment can outlive its view; it is set in onCreateView and cleared in
     * onDestroyView.
     */
    private var binding: ToolbarBinding? = null
    private val viewModel by viewModels<BindAccountViewModel>()
    /**
     * Created in a field initializer because registerForActivityResult must be called before the
     * fragment is created.
     */
    private val wxBindLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onWxBindResult)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = ToolbarBinding.inflate(inflater, container, false).also {
            this.binding = it
        }

        binding.closeButton.setOnClickListener { onBackClick() }
        // Uses the view lifecycle scope so collection is cancelled when the view is destroyed,
        // since the lambda captures the local binding.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels the styling for an older parent when a newer one arrives. A
            // null parent counts as unbound.
            viewModel.getParent().collectLatest {
                val isBind = it?.bindWechat == true
                if (isBind) {
                    binding.tvBindWechatStatus.text = it?.wechatName
                    binding.tvBindWechatStatus.apply {
                        setTextColor(ContextCompat.getColor(context, ColorResources.boundStatusText))
                        // compoundDrawablesRelative is ordered start, top, end, bottom. Only the
                        // end slot (index 2) changes, so the bound state drops the trailing icon
                        // and keeps the other three.
                        val drawables = compoundDrawablesRelative
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            drawables[0], drawables[1], null, drawables[3]
                        )
                    }
                } else {
                    binding.tvBindWechatStatus.text = "未绑定"
                    binding.tvBindWechatStatus.apply {
                        setTextColor(ContextCompat.getColor(context, ColorResources.unboundStatusText))
                        val drawables = compoundDrawablesRelative

                        // Android never assigns resource id 0, so 0 means no icon and the end slot
                        // is cleared.
                        val drawableTrailingSubTitle = ResourceIds3.unboundStatusIcon
                        val drawableTrailingIcon =
                            if (drawableTrailingSubTitle != 0) AppCompatResources.getDrawable(
                                context, drawableTrailingSubTitle
                            ) else null
                        setCompoundDrawablesRelativeWithIntrinsicBounds(
                            drawables[0], drawables[1], drawableTrailingIcon, drawables[3]
                        )
                    }
                }
            }
        }

        binding.leftPanel.setOnClickListener { onPhoneBindClick() }
        binding.rightPanel.setOnClickListener { onWxBindClick() }
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun launchWxBindActivity() {
        wxBindLauncher.launch(WxBindActivity.createIntent(requireContext()))
    }

    private fun onWxBindResult(result: ActivityResult) {
    }

    private fun onWxBindClick() {
        // Waits until the fragment is at least CREATED. first() takes the current parent once
        // instead of keeping a subscription.
        lifecycleScope.launchWhenCreated {
            try {
                val isBind = viewModel.getParent().first()?.bindWechat == true
                if (isBind) {
                    // Already bound: show the dialog before binding again
                    val dialog = ActionDialogFragment()
                    // Here the bind activity is started only from the callback passed to
                    // showDialog, not directly.
                    dialog.showDialog(childFragmentManager) {
                        launchWxBindActivity()
                    }
                } else {
                    launchWxBindActivity()
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }

    }

    private fun onPhoneBindClick() {
        lifecycleScope.launchWhenCreated {
            // A null parent or a null mobile ends the click without navigating.
            val phone = viewModel.getParent().first()?.mobile ?: return@launchWhenCreated
            findNavController().navigateWithForwardAnim(
                NavActions.factory.bindPhoneDirections(
                    mobile = phone, purpose = ""
                )
            )
        }

    }

    private fun onBackClick() {
        findNavController().navigateUp()
    }
}
