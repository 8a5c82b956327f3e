/*
 * Shows a contact's profile in a frameless dialog and lets the user pay to unlock that contact.
 * The view model's profile flow fills the views. A confirm tap hands the view model's prepared
 * purchase to the payment handler, runs the consume call behind a progress dialog, records a
 * successful analytics event and navigates onward. The consumed flag is shared with onDismiss, so
 * a dialog that closes without a completed purchase records a failed event instead. Both events
 * carry the same session id.
 */
package com.dordenix.garvelor.ui.dialog

import app.data.repository.SensorsAnalytics as AnalyticsTracker
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.dordenix.garvelor.data.track.CallTrackParam
import databinding.DialogContactSayHelloStyle4Binding
import app.dialog2.ContactHiltDialog
import dagger.hilt.android.AndroidEntryPoint
import dialogs.ContactSayHelloStyle4DialogFragmentArgs
import base.AppViewModelFactory as ContactViewModelAssistedFactory
import com.dordenix.garvelor.ui.dialog.ContactSayHelloViewModel as ContactViewModel
import app.res.NavActions.NavDirectionsFactory as ConfirmNavigateAction
import app.error.ErrorReporter as ErrorHandler
import app.ui.ext.showLoading as showNow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.dialog.ActionDialogFragment as ProgressDialogFragment
import contact.ConsumeFlow as PaymentRepository
import payment.VipLevels
import theme.StyleIds as Styles
import app.net.DataUtils as TextFormatter
import app.net.fillTrackParams
import app.ext.navigateSafely
import java.util.UUID
import javax.inject.Inject

@AndroidEntryPoint
class ContactSayHelloStyle4DialogFragment : ContactHiltDialog() {

    /**
     * The style is set in init so it is already in place when the dialog is created.
     */
    init {
        setStyle(DialogFragment.STYLE_NO_FRAME, Styles.dialogTheme)
    }

    @Inject
    lateinit var viewModelFactory: ContactViewModelAssistedFactory
    private val args: ContactSayHelloStyle4DialogFragmentArgs by navArgs()
    /**
     * Lazy, so the navigation arguments are read only on first use, after the fragment has its
     * arguments.
     */
    private val trackParam: CallTrackParam by lazy {
        args.trackParam
    }
    private val viewModel: ContactViewModel by viewModels {
        ContactViewModel.factory(
            viewModelFactory,
            args.contact
        )
    }
    /**
     * Created once per fragment instance, so the success and dismiss events of one dialog share a
     * session value.
     */
    private val sessionId = UUID.randomUUID().toString()
    private var binding: DialogContactSayHelloStyle4Binding? = null
    /**
     * Set to true only on the success path, which keeps onDismiss from also sending a false
     * result.
     */
    private var consumed = false

    override fun onDismiss(dialog: DialogInterface) {
        if (!consumed) {
            trackConsumeContact(false)
        }
        super.onDismiss(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogContactSayHelloStyle4Binding.inflate(inflater, container, false)
        this.binding = binding
        // Collection is tied to the view lifecycle and pauses below STARTED. filterNotNull skips
        // the time before the profile loads, and collectLatest drops an unfinished render when a
        // newer profile arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.profile.flowWithLifecycle(viewLifecycleOwner.lifecycle).filterNotNull().collectLatest { profile ->
                binding.ivVipLevel.setImageResource(VipLevels.iconRes(args.userInfo.vipLevel))
                Glide.with(this@ContactSayHelloStyle4DialogFragment).load(profile.avatar).into(binding.ivAvatar)
                // If passiveContacted is true, a fixed sentence follows the parent label.
                // Otherwise the title is the label alone.
                binding.tvTitle.text = if (profile.passiveContacted) {
                    TextFormatter.parentLabel(profile.nickname) +
                        "\u4ed8\u8d39\u89e3\u9501\u4e86\u60a8\u7684\u8054\u7cfb\u65b9\u5f0f\n\u60a8\u53ef\u4ee5\u514d\u8d39\u8054\u7cfb\u5bf9\u65b9"
                } else {
                    TextFormatter.parentLabel(profile.nickname)
                }
                // Gender 1 is shown as a son, anything else as a daughter
                binding.tvInfo.text = (if (profile.gender == 1) "\u513f\u5b50" else "\u5973\u513f") +
                    profile.yearOfBirth + "\u5e74/\u8eab\u9ad8" + profile.height +
                    "cm/\u73b0\u5c45" + profile.presentCityName
                binding.tvMobile.text = profile.mobile
                binding.tvBalance.text = args.userInfo.balanceText
            }
        }
        binding.btnConfirm.setOnClickListener { confirm(it) }
        binding.btnClose.setOnClickListener { navigateBack(it) }
        return binding.root
    }

    /**
     * Dropping the binding stops the fragment from holding views after its view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SuppressLint("MissingPermission")
    fun confirm(view: View) {
        // The work waits until the fragment is resumed before running.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                // If the profile has not loaded yet, the tap does nothing.
                val profile = viewModel.profile.value ?: return@launchWhenResumed
                PaymentRepository.handle(
                    this@ContactSayHelloStyle4DialogFragment,
                    viewModel.prepareConsume()
                ) {
                    // Consume runs inside the progress dialog. Tracking, the flag and navigation
                    // come after it in this block.
                    ProgressDialogFragment().showNow(childFragmentManager) {
                        viewModel.consume(trackParam)
                    }
                    trackConsumeContact(true)
                    // The flag is set before navigating, so a dismissal caused by navigation does
                    // not also record a failed consume.
                    consumed = true
                    findNavController().navigateSafely(
                        ConfirmNavigateAction.im(
                            profile.parentId,
                            trackParam
                        )
                    )
                }
            } catch (e: Exception) {
                // Any exception from payment, consume or navigation is reported here. If it is
                // thrown before the flag is set, dismissal still records a false result.
                ErrorHandler.handle(requireContext(), e)
            }
        }
    }

    private fun navigateBack(view: View) {
        // The close button only pops the back stack. The failure event comes from onDismiss.
        findNavController().navigateUp()
    }

    private fun trackConsumeContact(consume: Boolean) {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // No event is sent while the profile is still null.
            val value = viewModel.profile.value ?: return@launchWhenCreated
            mutableMapOf<String, Any>().apply {
                put("contactSession", sessionId)
                put("contactedUserID", value.parentId)
                // For example, isList true sends "cardList" and false sends "cardDetail".
                put("operatePage", if (trackParam.isList) "cardList" else "cardDetail")
                // The same viewFrom value is stored under two keys.
                put("position", trackParam.viewFrom)
                put("viewFromString", trackParam.viewFrom)
                put("isFromPhoto", trackParam.isFromPhoto)
                put("consumeResult", consume)
                put("popupType", "nonVip")
                put("skipType", "contactNew")
                // fillTrackParams adds more entries from the profile and track parameters before
                // the event is sent.
                fillTrackParams(this, value, trackParam)
                AnalyticsTracker.track(EVENT_CONSUME_CONFIRM, this)
            }
        }
    }

    companion object {
        private const val EVENT_CONSUME_CONFIRM = "consumeConfirm"
    }
}
