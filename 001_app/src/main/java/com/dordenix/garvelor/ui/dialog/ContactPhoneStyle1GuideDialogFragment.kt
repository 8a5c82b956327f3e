/*
 * Runs a four-step guided dialog that walks the user through unlocking and using a child's contact
 * phone number. onCreateView inflates the binding, shows the first step, and starts a coroutine
 * that loads the detail from the view model. If the detail is null the dialog navigates up;
 * otherwise the coroutine fills the card and installs the click listeners. Every tap funnels into
 * confirm, which advances the shared step field. Step 1 needs login and a fetch of the number,
 * steps 2 and 3 only swap overlays, and step 4 asks for the call permission and dials. Copying,
 * closing or cancelling at step 4 leaves through finishAction, and analytics events share a
 * per-instance session id.
 */
package com.dordenix.garvelor.ui.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.ContactNavigator.requireLogin
import databinding.DialogContactPhoneStyle1GuideBinding
import base.BaseDialogFragment
import app.dialog2.ContactPhoneDialogArgs as ContactPhoneStyle1GuideDialogFragmentArgs
import app.res.NavActions.NavDirectionsFactory as ContactPhoneStyle1GuideDialogFragmentDirections
import com.dordenix.garvelor.ui.dialog.ContactPhoneStyle4ViewModel as ContactPhoneStyle1GuideViewModel
import app.dialog2.DialogComponentFactory as ContactPhoneStyle1GuideViewModelFactory
import app.error.ErrorReporter as ErrorHandler
import java.util.LinkedHashMap
import java.util.UUID
import app.dialog.ActionDialogFragment as LoadingDialog
import app.child.Child as UserInfo
import app.ext.navigateSafely
import util.resolveColor as colorOf
import util.dp
import app.net.CommonUtils as ClipboardHelper
import app.net.DataUtils as StringSanitizer
import app.net.fillTrackParams
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SpanUtils
import app.ext.makeCircle as applyAvatarStyle
import app.ui.ext.showLoading as showWhile
class ContactPhoneStyle1GuideDialogFragment : BaseDialogFragment() {

    init {
        // setStyle must run before the dialog is created, so it is called from the initializer.
        setStyle(STYLE_NO_FRAME, 2132017400)
    }

    /**
     * This must be assigned before contactViewModel is first read, in the load coroutine or in
     * step 2 of applyStep. Otherwise the read throws UninitializedPropertyAccessException.
     */
    lateinit var contactPhoneStyle1GuideViewModelFactory: ContactPhoneStyle1GuideViewModelFactory

    /**
     * A new random id is made for each fragment instance, so all consumeConfirm events from one
     * dialog carry the same contactSession.
     */
    private val sessionId = UUID.randomUUID().toString()

    /**
     * This returns null after onDestroyView, so every reader must null-check it, as applyStep
     * does.
     */
    private val binding get() = _binding

    private var _binding: DialogContactPhoneStyle1GuideBinding? = null

    /**
     * The factory lambda runs lazily on first access and reads childId from the navigation
     * arguments at that moment.
     */
    private val contactViewModel by viewModels<ContactPhoneStyle1GuideViewModel> {
        ContactPhoneStyle1GuideViewModel.provideFactory(
            contactPhoneStyle1GuideViewModelFactory,
            consumeViewModel.childId
        )
    }

    private val consumeViewModel by navArgs<ContactPhoneStyle1GuideDialogFragmentArgs>()

    /**
     * Steps only move forward, one at a time, through confirm and applyStep.
     */
    enum class GuideStep {
        STEP_1, STEP_2, STEP_3, STEP_4
    }

    override fun onCancel(dialog: DialogInterface) {
        // Only a cancel at STEP_4 navigates with finishAction; cancelling at earlier steps starts
        // no navigation here.
        when (step) {
            GuideStep.STEP_4 -> {
                findNavController().navigateSafely(
                    ContactPhoneStyle1GuideDialogFragmentDirections.finishAction()
                )
            }
            else -> {
            }
        }
    }

    /**
     * The launcher is registered as a field initializer, which meets the rule that registration
     * happens before the fragment is created. A denied permission does nothing, and a null stored
     * phone skips dialing.
     */
    @SuppressLint("MissingPermission")
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            contactViewModel.contactPhone()?.also {
                try {
                    PhoneUtils.dial(it)
                } catch (e: Exception) {
                    ToastUtils.showShort("无法拨打电话")
                }
            }
        }
    }
    /**
     * applyStep is the only writer, and it writes only while the binding exists, so a late call
     * after onDestroyView leaves the step unchanged.
     */
    private var step = GuideStep.STEP_1

    // Shows the overlay views of the given guide step; ignored once the view is destroyed.
    private fun applyStep(step: GuideStep) {
        val binding = binding ?: return
        this.step = step
        when(step) {
            GuideStep.STEP_1 -> {
                binding.btnConfirm.text = "解锁联系方式"
                binding.ivGuide4.text = "您有3个免费联系名额\n解锁联系方式只需要使用1个名额"
                // The remaining count "3" is fixed text and matches the freeContactCount of 3 sent
                // by logConsume.
                binding.tvTag.text = SpanUtils()
                    .append("联系名额剩余")
                    .append("3").setForegroundColor(
                        colorOf(
                            2131099900
                        )
                    ).append("个")
                    .create()
                binding.btnCopy.isInvisible = true
                binding.tvTag.isVisible = true
            }
            GuideStep.STEP_2 -> {
                // Here the number is read from the phone stored in the view model, not from the
                // loaded detail.
                binding.tvMobile.text = contactViewModel.contactPhone()
                binding.btnConfirm.text = "拨打号码"
                binding.ivGuide4.text = "解锁联系方式后\n您可以拨打对方电话"
                // A 10dp translationZ draws the number and button above sibling views. STEP_3
                // resets both to 0 and lifts btnCopy instead.
                binding.tvMobile.translationZ = dp(10).toFloat()
                binding.btnConfirm.translationZ = dp(10).toFloat()
                binding.ivGuide8.isGone = true
                binding.ivGuide7.isVisible = true
                binding.ivGuide1.isVisible = true
                binding.ivGuide2.isVisible = true
                binding.ivGuide3.isVisible = true
                binding.ivGuide9.isVisible = true
                binding.btnAction.isVisible = true
                binding.btnCopy.isVisible = true
                binding.tvTag.isGone = true
            }
            GuideStep.STEP_3 -> {
                binding.ivGuide4.text = "您也可以复制对方号码\n添加微信沟通"
                binding.tvMobile.translationZ = 0f
                binding.btnConfirm.translationZ = 0f
                binding.btnCopy.translationZ = dp(10).toFloat()
                binding.ivGuide8.isGone = true
                binding.ivGuide7.isVisible = true
                binding.ivGuide1.isGone = true
                binding.ivGuide2.isGone = true
                binding.ivGuide3.isVisible = true
                binding.ivGuide5.isVisible = true
                binding.ivGuide9.isGone = true
                binding.btnAction.isVisible = true
                binding.ivGuide6.isVisible = true
                binding.btnCopy.isVisible = true
                binding.tvTag.isGone = true
            }
            GuideStep.STEP_4 -> {
                binding.btnCopy.translationZ = 0f
                // The final step clears the root background and hides every guide view, leaving
                // btnCopy as the visible action.
                binding.root.setBackgroundColor(Color.TRANSPARENT)
                binding.ivGuide4.isInvisible = true
                binding.ivGuide8.isGone = true
                binding.ivGuide7.isGone = true
                binding.ivGuide1.isGone = true
                binding.ivGuide2.isGone = true
                binding.ivGuide3.isGone = true
                binding.ivGuide5.isGone = true
                binding.ivGuide9.isGone = true
                binding.btnAction.isInvisible = true
                binding.ivGuide6.isGone = true
                binding.btnCopy.isVisible = true
                binding.tvTag.isGone = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored in _binding before any other step, so the applyStep call below
        // finds it non-null.
        val binding = DialogContactPhoneStyle1GuideBinding.inflate(inflater, container, false)
            .also { _binding = it }
        lifecycleScope.launchWhenCreated {
            // A null detail closes the dialog and returns before any listener is set, so no button
            // responds.
            val data = contactViewModel.getDetail() ?: kotlin.run {
                findNavController().navigateUp()
                return@launchWhenCreated
            }
            Glide.with(this@ContactPhoneStyle1GuideDialogFragment)
                .load(data.avatar)
                .into(binding.ivAvatar)
            binding.ivAvatar.applyAvatarStyle()

            binding.tvNickname.text = StringSanitizer.parentLabel(data.nickname)
            // For example, gender 1, yearOfBirth 1995, height 175 and a city X give
            // "儿子1995年/身高175cm/现居X". Any gender other than 1 picks the other label.
            binding.tvInfo.text = buildString {
                append(if (data.gender == 1) "儿子" else "女儿")
                append(data.yearOfBirth)
                append("年")
                append("/")
                append("身高")
                append(data.height)
                append("cm")
                append("/")
                append("现居")
                append(data.presentCityName)
            }
            // The stored number is what step 2, the copy button and the dial callback read later.
            contactViewModel.setContactPhone(data.mobile)
            binding.tvMobile.text = data.mobile
            val user = data
            // Before STEP_4 a close tap is only tracked and does nothing else.
            binding.btnClose.setOnClickListener {
                if (step == GuideStep.STEP_4) {
                    findNavController().navigateSafely(
                        ContactPhoneStyle1GuideDialogFragmentDirections.finishAction()
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // Both buttons advance through confirm, so from STEP_4 either one requests the call
            // permission.
            binding.btnConfirm.setOnClickListener {
                confirm(user)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            binding.btnAction.setOnClickListener {
                confirm(user)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // At STEP_4 this copies the number; at earlier steps it acts like confirm. If the
            // number is null at STEP_4, only the click is tracked.
            binding.btnCopy.setOnClickListener {
                if (step == GuideStep.STEP_4) {
                    val mobile = contactViewModel.contactPhone()
                    if (mobile != null) {
                        try {
                            ClipboardHelper.copyToClipboard(requireContext(), mobile)
                            ToastUtils.showShort("复制成功")
                            AnalyticsTracker.track(
                                "finishGuideConsume",
                                "guideConsumeSession" to consumeViewModel.callTrackParam.guideSession
                            )
                            // Navigation sits inside the try, so a failed copy skips both the
                            // finish event and the navigation.
                            findNavController().navigateSafely(
                                ContactPhoneStyle1GuideDialogFragmentDirections.finishAction()
                            )
                        } catch (e: Exception) {
                            ToastUtils.showShort("复制失败")
                        }
                    }
                } else {
                    confirm(user)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            binding.root.setOnClickListener {

                // At STEP_1 a tap on the background only shows a hint, so unlocking requires the
                // button. At STEP_4 the tap does nothing beyond tracking.
                if (step == GuideStep.STEP_1) {
                    ToastUtils.showShort("请点击“解锁联系方式”")
                } else if (step == GuideStep.STEP_2 || step == GuideStep.STEP_3) {
                    confirm(user)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
        // The first step is applied synchronously, whether or not the detail has loaded yet.
        applyStep(GuideStep.STEP_1)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes later applyStep calls from still-running coroutines return
        // early.
        _binding = null
    }

    /**
     * Only STEP_1 does async work: requireLogin gets the fetched user, and the block fetches the
     * mobile behind a loading dialog. On success it logs true and moves to STEP_2. Any exception
     * in fetchUser, the login check or the fetch logs false and reports the error. The step stays
     * STEP_1, so another tap retries.
     */
    fun confirm(parentInfo: UserInfo) {
        if (step == GuideStep.STEP_1) {
            lifecycleScope.launchWhenCreated {
                try {
                    this@ContactPhoneStyle1GuideDialogFragment.requireLogin(
                        contactViewModel.fetchUser()
                    ) {
                        LoadingDialog().showWhile(
                            childFragmentManager
                        ) {
                            contactViewModel.getChildMobile(
                                consumeViewModel.callTrackParam
                            )
                        }
                        logConsume(parentInfo, true)
                        applyStep(GuideStep.STEP_2)
                    }
                } catch (e: Exception) {
                    logConsume(parentInfo, false)
                    ErrorHandler.handle(requireContext(), e)
                }
            }
        } else if (step == GuideStep.STEP_2) {
            applyStep(GuideStep.STEP_3)
        } else if (step == GuideStep.STEP_3) {
            applyStep(GuideStep.STEP_4)
        } else if (step == GuideStep.STEP_4) {
            // The result arrives in permissionLauncher, which dials only if permission is granted.
            permissionLauncher.launch(Manifest.permission.CALL_PHONE)
        }
    }

    private fun logConsume(
        parentInfo: UserInfo,
        consumeResult: Boolean
    ) {
        // LinkedHashMap keeps the keys in insertion order. isGuide is put after fillTrackParams,
        // so it ends up true whatever that call adds.
        AnalyticsTracker.track(
            "consumeConfirm",
            LinkedHashMap<String, Any?>().apply {
                put("contactSession", sessionId)
                put("contactedUserID", parentInfo.parentId)
                put("operatePage", "cardList")
                put("position", "homepage")
                put("freeContactCount", 3)
                put("buyContactCount", 0)
                put("consumeResult", consumeResult)
                put("popupType", "contact")
                put("skipType", "contact")
                fillTrackParams(this, parentInfo, consumeViewModel.callTrackParam)
                put("isGuide", true)
            }
        )
    }
}
