/*
 * Shows a frameless dialog with a contact's profile and lets the user confirm unlocking that
 * contact. The view model is built from navigation arguments, and its profile flow fills the bound
 * views while the view lifecycle is active. Confirming prepares the consume, runs it through
 * ConsumeFlow behind a progress dialog, then tracks success and navigates to the destination built
 * by LoginRegisterRepository.im. A dismissal without a successful consume reports a failed consume
 * event, and both tracking paths skip the event when no profile is loaded.
 */
package com.dordenix.garvelor.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import base.AppViewModelFactory
import app.dialog2.ContactHiltDialog
import base.ContactSayHelloArgs
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import contact.ConsumeFlow
import contact.GenderIcons
import databinding.DialogContactSayHelloStyle3Binding
import app.ui.ext.showLoading as showWhile
import app.error.ErrorReporter as ErrorHandler
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.ext.navigateSafely
import app.res.NavActions.NavDirectionsFactory as LoginRegisterRepository
import com.dordenix.garvelor.R
import app.net.DataUtils as NameFormatter
import app.net.fillTrackParams as fill
import app.dialog.ActionDialogFragment as ProgressDialogFragment
@AndroidEntryPoint
class ContactSayHelloStyle3DialogFragment : ContactHiltDialog() {
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    init {
        // Called in init so the style is already set when the dialog is created; STYLE_NO_FRAME
        // drops the default frame so the transparent theme controls the window.
        setStyle(STYLE_NO_FRAME, R.style.TransparentDialogFragment)
    }

    private val args by navArgs<ContactSayHelloArgs>()

    /**
     * Created lazily on first access, passing args.factoryArg to the factory, so it must not be
     * touched before the fragment has its arguments.
     */
    private val viewModel: ContactSayHelloViewModel by viewModels {
        ContactSayHelloViewModel.factory(viewModelFactory, args.factoryArg)
    }
    private val callTrackParam by lazy {
        args.callTrackParam
    }
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: DialogContactSayHelloStyle3Binding? = null

    // Set once the contact was consumed, so dismissing no longer tracks a failed consume.
    var consumed = false


    /**
     * Runs for every dismissal, whether from the close button, back press or navigation after
     * success, so the consumed flag is the only guard against a duplicate event.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if(!consumed) {
            trackConsumeContact(false)
        }
        super.onDismiss(dialog)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The local binding is captured by the collector and listeners below, so they never read
        // the nullable field.
        val binding = DialogContactSayHelloStyle3Binding.inflate(inflater, container, false)
        this.binding = binding

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses below STARTED, ignores null until a profile loads, and restarts
            // the update when a newer profile arrives.
            viewModel.profile.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .filterNotNull()
                .collectLatest { user ->
                    binding.genderIcon.setImageResource(GenderIcons.iconRes(args.genderValue))
                    Glide.with(this@ContactSayHelloStyle3DialogFragment)
                        .load(user.avatar)
                        .into(binding.avatar)
                    // Contacts who already unlocked the user get an extra notice after the
                    // formatted nickname; others show the nickname only.
                    binding.nickname.text = if(user.passiveContacted) {
                        "${NameFormatter.parentLabel(user.nickname)}付费解锁了您的联系方式\n您可以免费联系对方"
                    } else {
                        NameFormatter.parentLabel(user.nickname)
                    }
                    binding.mobile.text = user.mobile
                    // For example, gender 2, born 1995, height 170 and city X give
                    // "女儿1995年/身高170cm/现居X"; only gender 1 gets the other label.
                    binding.info.text = buildString {
                        append(if(user.gender == 1) "儿子" else "女儿")
                        append(user.yearOfBirth)
                        append("年")
                        append("/身高")
                        append(user.height)
                        append("cm")
                        append("/现居")
                        append(user.presentCityName)
                    }
                }
        }
        binding.confirm.setOnClickListener {
            confirm(it)
        }
        binding.close.setOnClickListener {
            findNavController().navigateUp()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SuppressLint("MissingPermission")
    private fun confirm(view: View) {
        // If no profile has loaded yet, the click does nothing.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                val profile = viewModel.profile.value ?: return@launchWhenResumed
                val duration =  viewModel.prepareConsume()
                // The block runs consume inside showWhile, so a progress dialog covers the call;
                // prepareConsume's result is handed to ConsumeFlow.handle as the duration.
                ConsumeFlow.handle(this@ContactSayHelloStyle3DialogFragment, duration) {
                    ProgressDialogFragment().showWhile(childFragmentManager) {
                        viewModel.consume(callTrackParam)
                    }
                    // Success is tracked and consumed is set before navigating, so a later
                    // dismissal does not also report a failed consume. This is reached only if
                    // consume() returned without throwing.
                    trackConsumeContact(true)
                    consumed = true
                    findNavController().navigateSafely(
                        LoginRegisterRepository.im(profile.parentId, callTrackParam))
                }
            } catch (e : CancellationException) {
                throw e
            } catch (e : Exception) {
                ErrorHandler.handle(requireContext(), e)
            }
        }
    }

    private fun trackConsumeContact(consumeResult: Boolean) {
        // Each event gets a fresh random contactSession, so the success and failure events never
        // share a session value.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val userProfile = viewModel.profile.value ?: return@launchWhenCreated
            AnalyticsTracker.track("consumeConfirm", buildMap {
                put("contactSession", UUID.randomUUID().toString())
                put("contactedUserID", userProfile.parentId)
                // isList true gives "cardList", false gives "cardDetail".
                put("operatePage", if (callTrackParam.isList) "cardList" else "cardDetail")
                put("position", callTrackParam.viewFrom)
                put("viewFromString", callTrackParam.viewFrom)
                put("isFromPhoto", callTrackParam.isFromPhoto)
                put("consumeResult", consumeResult)
                put("popupType", "nonVip")
                put("skipType", "contactNew")
                put("isGuide",false)
                // fill receives the map under construction after the fixed keys, so it can add
                // entries from the profile and track parameters.
                fill(this, userProfile, callTrackParam)
            })
        }
    }
}
