/*
 * Shows a contact's profile and phone number in a frameless dialog that moves through two steps:
 * STEP_COUNT, where the action button starts a paid unlock, and STEP_CALL, where the number can be
 * dialled or copied. onCreateView loads the contact detail from the view model and sets the phone
 * and starting step. The click handlers then branch on the shared `step` field, and setStep keeps
 * the view in line with it. Each path sends an analytics event, and onDismiss sends a cancel event
 * unless the copy path has already run.
 */
package com.dordenix.garvelor.ui.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.ContactPhoneStyle4DialogBinding
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dordenix.garvelor.R
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import dagger.hilt.android.AndroidEntryPoint
import app.ui.ContactNavigator.requireLogin
import payment.VipLevels as VipIconHelper
import app.dialog.ActionDialogFragment as MonthCardDialog
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import app.ext.makeCircle
import app.ui.ext.showLoading as showForResult
import base.BaseDialogFragment
import app.dialog2.ContactPhoneDialogArgs as ContactPhoneStyle4DialogFragmentArgs
import com.dordenix.garvelor.ui.dialog.ContactPhoneStyle4ViewModel as ContactPhoneViewModel
import app.dialog2.ContactPhoneStyle4HiltDialog
import app.dialog2.DialogComponentFactory as ContactPhoneViewModelFactory
import app.net.CommonUtils as ClipboardHelper
import app.net.DataUtils as StringSanitizer
import app.net.fillTrackParams
import app.error.ErrorReporter
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import com.blankj.utilcode.util.PhoneUtils as PhoneCaller
import java.util.UUID
import javax.inject.Inject

/**
 * 联系电话弹窗 - 充值的模式
 */
@AndroidEntryPoint
class ContactPhoneStyle4DialogFragment : ContactPhoneStyle4HiltDialog {
    /**
     * setStyle has to run before the dialog is created, so it is called from the constructor.
     */
    constructor() : super() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.LuckyDialogStyle)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. setStep reads it with a null check because
     * its coroutine callers can finish after the view is gone.
     */
    private var binding: ContactPhoneStyle4DialogBinding? = null

    val args by navArgs<ContactPhoneStyle4DialogFragmentArgs>()
    /**
     * Made once per fragment instance, so every consumeConfirm event from this dialog shares the
     * same contactSession value.
     */
    val sessionId = UUID.randomUUID().toString()
    /**
     * The view model is created lazily on first access, so args.childId and the injected
     * viewModelFactory are only read once the fragment is in use.
     */
    val contactViewModel by viewModels<ContactPhoneViewModel> {
        ContactPhoneViewModel.provideFactory(viewModelFactory, args.childId)
    }
    @Inject
    lateinit var viewModelFactory: ContactPhoneViewModelFactory

    /**
     * Starts at STEP_COUNT and picks which branch onCallClick, onCopyClick and onDismiss take.
     */
    private var step = ActionStep.STEP_COUNT
    /**
     * Becomes true only on the copy path, and then onDismiss logs nothing more.
     */
    var copied = false

    /**
     * Registered as a field initializer, so registration happens before the fragment is created.
     * Dialling happens only if permission is granted and the view model holds a phone; a denial
     * does nothing.
     */
    @SuppressLint("MissingPermission")
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            contactViewModel.contactPhone()?.let { phone ->
                try {
                    PhoneCaller.call(phone)
                } catch (e: Exception) {
                    ToastUtils.showShort("无法拨打电话")
                }
            }
        }
    }

    /**
     * With no copy, a dismissal in STEP_CALL logs a contact click with checkType 0 ("cancel"). In
     * any other step it logs consumeConfirm with consumeResult false.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!copied) {
            when (step) {
                ActionStep.STEP_CALL -> {
                    trackContactClick(0)
                }

                ActionStep.STEP_COUNT -> {
                    trackConsumeContact(false)
                }

                else -> {
                    trackConsumeContact(false)
                }
            }
        }
        super.onDismiss(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = ContactPhoneStyle4DialogBinding.inflate(inflater, container, false)
        // Holds a non-null reference that the coroutine below can capture.
        val binding = binding!!
        // Runs once the fragment is resumed. If getDetail returns null, the dialog closes and
        // nothing is filled in.
        lifecycleScope.launchWhenResumed {
            val userInfo = contactViewModel.getDetail()
            if (userInfo == null) {
                findNavController().navigateUp()
                return@launchWhenResumed
            }
            binding.ivVip.setImageResource(VipIconHelper.iconRes(args.payInfo.vipLevel))
            Glide.with(this@ContactPhoneStyle4DialogFragment)
                .load(userInfo.avatar)
                .into(binding.ivAvatar)
            binding.ivAvatar.makeCircle()
            binding.tvName.text = if (userInfo.passiveContacted) {
                StringSanitizer.parentLabel(userInfo.nickname) + "付费解锁了您的联系方式\n您可以免费联系对方"
            } else {
                StringSanitizer.parentLabel(userInfo.nickname)
            }
            // gender 1 gives 儿子 and any other value gives 女儿. For example, gender 1, year 1995,
            // height 175 and city X give "儿子1995年/身高175cm/现居X".
            binding.tvInfo.text = "${if (userInfo.gender == 1) "儿子" else "女儿"}${userInfo.yearOfBirth}年/身高${userInfo.height}cm/现居${userInfo.presentCityName}"
            // A phone passed in args is used directly and the dialog opens at STEP_CALL. Without
            // one, userInfo.mobile is stored and the dialog stays at STEP_COUNT.
            val flutterPhone = args.phone
            contactViewModel.setContactPhone(flutterPhone ?: userInfo.mobile)
            setStep(if (args.phone != null) ActionStep.STEP_CALL else ActionStep.STEP_COUNT)
        }
        // Listeners are attached before the coroutine above finishes, so a click in that window
        // still sees STEP_COUNT.
        binding.btnOk.setOnClickListener(::onCallClick)
        binding.btnAction.setOnClickListener(::onCopyClick)
        binding.ivClose.setOnClickListener(::onCloseClick)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    @SensorsDataInstrumented
    fun onCloseClick(view: View) {
        findNavController().navigateUp()
    }

    @SuppressLint("MissingPermission")
    @SensorsDataInstrumented
    fun onCallClick(view: View) {
        // Does nothing outside STEP_CALL. The dial event (checkType 2) is logged before the
        // permission request, whatever the result.
        when (step) {
            ActionStep.STEP_CALL -> {
                trackContactClick(2)
                permissionLauncher.launch(Manifest.permission.CALL_PHONE)
            }

            else -> {}
        }
    }

    @SensorsDataInstrumented
    fun onCopyClick(view: View) {
        when (step) {
            // Fetches the user and hands the data to requireLogin. In its block, showForResult
            // runs getChildMobile with the call track param. The code then logs a successful
            // consume, switches to STEP_CALL, and shows pair.second's toast unless it is null or
            // empty. Any exception is passed to ErrorReporter.
            ActionStep.STEP_COUNT -> {
                lifecycleScope.launchWhenResumed {
                    try {
                        val data = contactViewModel.fetchUser()
                        this@ContactPhoneStyle4DialogFragment.requireLogin(data) {
                            val pair = MonthCardDialog().showForResult(childFragmentManager) {
                                contactViewModel.getChildMobile(args.callTrackParam)
                            }
                            trackConsumeContact(true)
                            setStep(ActionStep.STEP_CALL)
                            when (pair.second?.toast) {
                                null, "" -> {

                                }

                                else -> {
                                    ToastUtils.showShort(pair.second?.toast)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        ErrorReporter.report(requireContext(), e)
                    }
                }
            }

            ActionStep.STEP_CALL -> {
                // copied is set before copying, so the dismissal caused by navigateUp does not log
                // a cancel on top of the copy event.
                contactViewModel.contactPhone()?.let { phone ->
                    try {
                        copied = true
                        ClipboardHelper.copyToClipboard(requireContext(), phone)
                        ToastUtils.showShort("复制成功")
                        trackContactClick(1)
                        findNavController().navigateUp()
                    } catch (e: Exception) {
                        ToastUtils.showShort("复制失败")
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Maps checkType 2 to "dial", 1 to "copy" and anything else to "cancel". userID falls back to
     * 0L while contactDetail is still null.
     */
    private fun trackContactClick(checkType: Int) {
        val properties = mutableMapOf<String, Any>()
        properties["viewFromString"] = args.viewFrom
        // The same viewFrom value goes under both viewFromString and position.
        properties["position"] = args.viewFrom
        properties["operatePage"] = if (args.isCardList) "cardList" else "cardDetail"
        properties["userID"] = contactViewModel.contactDetail?.parentId ?: 0L
        properties["childID"] = args.childId
        contactViewModel.contactDetail?.let {
            fillTrackParams(properties, it, args.callTrackParam)
        }
        // cardType is added only when the dialog was opened from "contactPage".
        if (args.viewFrom == "contactPage") {
            properties["cardType"] = if (contactViewModel.contactDetail?.contacted == true) {
                "contact"
            } else {
                "contacted"
            }
        }
        properties["checkTypeString"] = when (checkType) {
            2 -> "dial"
            1 -> "copy"
            else -> "cancel"
        }
        AnalyticsTracker.track("contact", properties)
    }

    /**
     * Fetches the detail again inside a coroutine, so the event is sent after the call returns. If
     * the detail is null, no event is sent. popupType and skipType are fixed strings.
     */
    private fun trackConsumeContact(consumeResult: Boolean) {
        lifecycleScope.launchWhenCreated {
            val userInfo = contactViewModel.getDetail() ?: return@launchWhenCreated
            val properties = mutableMapOf<String, Any>()
            properties["contactSession"] = sessionId
            properties["contactedUserID"] = userInfo.parentId
            properties["operatePage"] = if (args.isCardList) "cardList" else "cardDetail"
            properties["position"] = args.viewFrom
            properties["consumeResult"] = consumeResult
            properties["popupType"] = "nonVip"
            properties["skipType"] = "contactNew"
            fillTrackParams(properties, userInfo, args.callTrackParam)
            AnalyticsTracker.track("consumeConfirm", properties)
        }
    }

    /**
     * step is stored even when the view is gone, so later clicks and dismissal still branch
     * correctly. Widgets are updated only while the binding exists.
     */
    private fun setStep(newStep: ActionStep) {
        step = newStep
        binding?. let { binding ->
            when (newStep) {
                ActionStep.STEP_COUNT -> {
                    binding.tvPhone.text = contactViewModel.contactPhone()
                    binding.btnAction.text = args.payInfo.buttonText
                    binding.btnAction.setTextColor(ColorUtils.getColor(R.color.white))
                    binding.btnAction.background = ResourceUtils.getDrawable(R.drawable.bg_button_round_main)
                    // isInvisible hides the dial button but keeps its layout space, while the tip
                    // is shown with the balance text.
                    binding.btnOk.isInvisible = true
                    binding.tvTip.visibility = View.VISIBLE
                    binding.tvTip.text = args.payInfo.balanceText
                }

                // Shows the dial button, restyles the action button as "复制号码" and removes the tip
                // with GONE.
                ActionStep.STEP_CALL -> {
                    binding.tvPhone.text = contactViewModel.contactPhone()
                    binding.btnOk.text = "拨打号码"
                    binding.btnOk.isVisible = true
                    binding.btnAction.text = "复制号码"
                    binding.btnAction.setTextColor(ColorUtils.getColor(R.color.textColorPrimary))
                    binding.btnAction.setBackgroundResource(R.drawable.bg_button_round_weak)
                    binding.tvTip.visibility = View.GONE
                }

                else -> {}
            }
        }
    }

    /**
     * There are only these two steps, so the else branches on step cannot be reached.
     */
    enum class ActionStep {
        STEP_COUNT,
        STEP_CALL,
    }
}
