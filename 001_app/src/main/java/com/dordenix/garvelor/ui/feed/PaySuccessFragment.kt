/*
 * Shows a payment-success screen whose tint, badge and benefit text are picked from the VIP level
 * in the navigation arguments, and fills an avatar and label from the view model's state flow. The
 * action button either loads contact details through the view model and opens a phone or IM
 * contact screen, chosen by the type argument, or, when no child id was passed, leaves this
 * screen, posts a sticky feed navigation event and starts the main activity. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.dordenix.garvelor.ui.feed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.ConstraintAvatarBinding
import app.child.VipLevel
import app.dialog.ActionDialogFragment
import app.ext.glideWith
import app.ext.navigateSafely
import app.feed.PaySuccessFragmentArgs
import app.feed.PaySuccessFragmentBase
import app.nav.params.NavigationParam
import app.net.DataUtils
import app.res.ColorResources
import app.res.ResourceIds3
import app.ui.ext.showLoading
import com.dordenix.garvelor.data.sys.RemoteNavigation
import com.dordenix.garvelor.ui.MainActivity
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.error.ErrorReporter
import androidx.core.content.ContextCompat

class PaySuccessFragment : PaySuccessFragmentBase() {

    private val viewModel: PaySuccessViewModel by viewModels()

    private val navArgs: PaySuccessFragmentArgs by navArgs()

    private var _binding: ConstraintAvatarBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, since the backing field is null
     * then.
     */
    private val binding: ConstraintAvatarBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ConstraintAvatarBinding.inflate(inflater, container, false)
        binding.headerBinding.titleText.text = "开通成功"
        binding.headerBinding.closeButton.setOnClickListener { findNavController().navigateUp() }
        // Unknown levels leave color and badge at 0 and the text empty
        val (color, badgeRes, text) = when (VipLevel(navArgs.vipLevel).level) {
            2 -> Triple(
                ContextCompat.getColor(requireContext(), ColorResources.vipPhoneColor),
                ResourceIds3.vipPhoneBadge,
                "您可查看所有人手机号码"
            )
            // Levels 3 and 4 share the same text but differ in colour and badge.
            3 -> Triple(
                ContextCompat.getColor(requireContext(), ColorResources.vipLifetimeColor),
                ResourceIds3.vipLifetimeBadge,
                "会员权益无时间限制\n孩子两年内结婚，费用对应返"
            )
            4 -> Triple(
                ContextCompat.getColor(requireContext(), ColorResources.vipLifetimePlusColor),
                ResourceIds3.vipLifetimePlusBadge,
                "会员权益无时间限制\n孩子两年内结婚，费用对应返"
            )
            else -> Triple(0, 0, "")
        }
        // One colour value tints both dividers and the name text, so they always match.
        binding.dividerTop.setBackgroundColor(color)
        binding.dividerBottom.setBackgroundColor(color)
        binding.badgeImage.setImageResource(badgeRes)
        binding.nameText.setTextColor(color)
        binding.timeText.text = text
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED, and
        // collectLatest cancels an unfinished handler when a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collectLatest { state ->
                    if (state is PaySuccessViewModel.State.Data) {
                        // Only a Data state updates the avatar and subtitle; other states leave
                        // them as they are.
                        glideWith().load(state.parent.avatar).into(binding.avatarImage)
                        binding.subtitleText.text = DataUtils.parentLabel(state.parent.nickname)
                    } else {
                        val isLoading = state is PaySuccessViewModel.State.Loading
                    }
                }
        }
        binding.actionButton.setOnClickListener { openContact() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets its views be released when the view is destroyed.
        _binding = null
    }

    private fun openContact() {
        // A child id of 0 or below takes the else path.
        if (navArgs.childId > 0L) {
            // Runs in the fragment's lifecycle scope rather than the view's, suspended while the
            // fragment is below CREATED.
            lifecycleScope.launchWhenCreated {
                try {
                    val dialog = ActionDialogFragment()
                    // The getInfo result is split into two values: the first is a pair used for
                    // the phone route, the second gives the parent id for the IM route.
                    val (imChild, callChild) = dialog.showLoading(childFragmentManager) {
                        viewModel.getInfo(navArgs.childId, navArgs.callTrackParam)
                    }
                    // Type 0 opens the phone contact; any other value opens IM.
                    val direction = if (navArgs.type == 0) {
                        val (sensitiveInfo, mobileBacks) = imChild
                        ContactNavDirections.contactPhone(navArgs.childId, mobileBacks, sensitiveInfo, navArgs.callTrackParam)
                    } else {
                        ContactNavDirections.im(callChild.parentId, navArgs.callTrackParam)
                    }
                    findNavController().navigateSafely(direction)
                } catch (ex: Exception) {
                    // Any failure while loading or navigating is reported and swallowed, so the
                    // screen stays open.
                    ErrorReporter.report(ex)
                }
            }
        } else {
            findNavController().navigateUp()
            // Because the event is sticky, a subscriber that registers later still receives the
            // latest one of this type.
            EventBus.getDefault().postSticky(NavigationParam(RemoteNavigation(null, "feed", null)))
            startActivity(Intent(requireContext(), MainActivity::class.java))
        }
    }
}
