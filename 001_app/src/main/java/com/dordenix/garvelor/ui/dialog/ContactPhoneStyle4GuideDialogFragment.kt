/*
 * Runs a four-step guided overlay on a contact card dialog: unlock a contact's phone number, then
 * show how to dial or copy it. onCreateView inflates the binding, applies STEP_1 at once, and
 * starts a coroutine that loads the detail, fills the profile, stores the mobile in the view model
 * and wires every click listener. Clicks go into confirm, which moves the shared step field
 * forward through applyStep. Only the STEP_1 branch suspends, and STEP_4 requests CALL_PHONE. The
 * step field is read by every listener and by onCancel, and applyStep does nothing once
 * onDestroyView has cleared the binding.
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
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dordenix.garvelor.R
import app.ui.ContactNavigator.requireLogin
import payment.VipLevels as VipLevelIcons
import databinding.DialogContactPhoneStyle4GuideBinding
import util.dp
import app.error.ErrorReporter
import app.ui.ext.showLoading as awaitDialog
import app.ext.makeCircle as roundAvatar
import app.dialog.ActionDialogFragment as MonthCardDialog
import app.ext.navigateSafely as navigateSafe
import app.dialog2.ContactHiltDialog
import dagger.hilt.android.AndroidEntryPoint
import app.dialog2.ContactPhoneDialogArgs as ContactArgs
import app.res.NavActions.NavDirectionsFactory as ContactNavDirections
import com.dordenix.garvelor.ui.dialog.ContactPhoneStyle4ViewModel as ContactPhoneStyle4GuideViewModel
import app.dialog2.DialogComponentFactory as ContactPhoneStyle4GuideViewModelFactory
import nav.CommonNavActions as VipNavDirections
import app.child.Child as UserInfo
import app.net.CommonUtils as ClipboardUtils
import app.net.DataUtils as StringSanitizer
import app.net.fillTrackParams
import com.blankj.utilcode.util.PhoneUtils
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import javax.inject.Inject

@AndroidEntryPoint
class ContactPhoneStyle4GuideDialogFragment :
    ContactHiltDialog() {

    init {
        // Set in init so the frameless style is already in place when the dialog is built, because
        // setStyle only takes effect before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.PhoneStyle4GuideDialogTheme)
    }

    /**
     * Injected by Hilt when the fragment attaches. It is read only inside the lazy viewModels
     * factory, so it must not be touched earlier.
     */
    @Inject
    lateinit var contactPhoneStyle4GuideViewModelFactory: ContactPhoneStyle4GuideViewModelFactory

    /**
     * Holds the view only between onCreateView and onDestroyView. Code that runs after that finds
     * null.
     */
    private var binding: DialogContactPhoneStyle4GuideBinding? = null
    /**
     * One random id per fragment instance. It is sent as contactSession with every consumeConfirm
     * event, so the success and failure events of one dialog share it.
     */
    private val sessionId = UUID.randomUUID().toString()

    private val viewModel: ContactPhoneStyle4GuideViewModel by viewModels {
        // Lazy, so the navArgs property declared below is ready by the time childId is read.
        ContactPhoneStyle4GuideViewModel.provideFactory(contactPhoneStyle4GuideViewModelFactory, cardViewModel.childId)
    }
    /**
     * Despite its name, this holds the navigation arguments. It supplies childId, info (button
     * text, balance text, VIP level) and callTrackParam.
     */
    private val cardViewModel: ContactArgs by navArgs()

    @SuppressLint("MissingPermission")
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                viewModel.contactPhone()?.let {
                    try {
                        // Any exception from placing the call is caught and shown as a toast
                        // instead of crashing the dialog.
                        PhoneUtils.call(it)
                    } catch (_: Exception) {
                        ToastUtils.showShort("无法拨打电话")
                    }
                }
            }
        }

    /**
     * Starts at STEP_1 and changes only inside applyStep.
     */
    private var step = Step.STEP_1

    /**
     * Moves the guide forward by one step per call. STEP_1 unlocks the number, STEP_2 and STEP_3
     * only change the overlay, and STEP_4 asks for the call permission. For example, a successful
     * unlock lands on STEP_2, two more taps reach STEP_4, and a further btnOk tap launches the
     * permission request.
     */
    private fun confirm(userInfo: UserInfo) {
        when (step) {
            Step.STEP_1 -> {
                lifecycleScope.launchWhenCreated {
                    try {
                        val userInfoData = viewModel.fetchUser()
                        // The freshly fetched user and the unlock block are handed to
                        // requireLogin, which decides whether to run the block.
                        this@ContactPhoneStyle4GuideDialogFragment.requireLogin(
                            userInfoData
                        ) {
                            val monthCardDialog =
                                MonthCardDialog()
                            // MonthCardDialog is shown in childFragmentManager around the
                            // getChildMobile call. The second element of the returned pair may be
                            // null.
                            val monthCardInfo =
                                monthCardDialog.awaitDialog(
                                    childFragmentManager
                                ) {
                                    viewModel.getChildMobile(cardViewModel.callTrackParam)
                                }.second
                            // Success is tracked before the overlay advances. Any exception thrown
                            // before this point is tracked as a failure in the catch block.
                            trackConsumeContact(userInfo, true)
                            applyStep(Step.STEP_2)
                            // A toast appears only when the result carries non-empty text.
                            monthCardInfo?.toast?.takeIf { it.isNotEmpty() }?.let {
                                ToastUtils.showShort(it)
                            }
                        }
                    } catch (e: Exception) {
                        // Cancellation is rethrown so that a cancelled coroutine is neither
                        // reported nor tracked as a failed unlock.
                        if (e is CancellationException) throw e
                        trackConsumeContact(userInfo, false)
                        ErrorReporter.report(requireContext(), e)
                    }
                }
            }

            Step.STEP_2 -> {
                applyStep(Step.STEP_3)
            }

            Step.STEP_3 -> {
                applyStep(Step.STEP_4)
            }

            Step.STEP_4 -> {
                permissionLauncher.launch(Manifest.permission.CALL_PHONE)
            }
        }
    }

    // Shows the guide overlay that belongs to the given step.
    private fun applyStep(newStep: Step) {
        // When the view is gone, this returns before step is assigned, so the step does not change
        // either.
        val binding = binding ?: return
        step = newStep
        when (newStep) {
            Step.STEP_1 -> {
                binding.apply {
                    // When this runs from onCreateView, the number may not be stored yet. The
                    // detail coroutine also sets tvPhone directly.
                    tvPhone.text = viewModel.contactPhone()
                    btnCopy.text = cardViewModel.info.buttonText
                    btnCopy.setTextColor(ContextCompat.getColor(btnCopy.context, R.color.text_secondary))
                    btnCopy.setBackgroundResource(R.drawable.circle_dd4248_34)
                    btnOk.isInvisible = true
                    tvTip.isVisible = true
                    tvTip.text = cardViewModel.info.balanceText
                    ivGuide4.text = "您有3个免费联系名额\n解锁联系方式只需要使用1个名额"
                    btnAction.setTextColor(ContextCompat.getColor(btnAction.context, R.color.white))
                    btnAction.setBackgroundResource(R.drawable.phone_dialog_btn_bg)
                }
            }

            Step.STEP_2 -> {
                binding.apply {
                    tvPhone.text = viewModel.contactPhone()
                    btnOk.text = "拨打号码"
                    btnOk.isVisible = true
                    btnCopy.text = "复制号码"
                    btnCopy.setTextColor(ContextCompat.getColor(btnCopy.context, R.color.text_no))
                    btnCopy.setBackgroundResource(R.drawable.circle_f7f7f7_34)
                    tvTip.isVisible = false
                    ivGuide4.text = "解锁联系方式后您可以拨打对方电话"
                    // Gives the phone text and the dial button 10 dp of elevation so they draw
                    // above sibling views. STEP_3 resets both to 0 and lifts btnCopy instead.
                    tvPhone.translationZ = dp(10).toFloat()
                    btnOk.translationZ = dp(10).toFloat()
                    ivGuide8.isVisible = false
                    ivGuide7.isVisible = true
                    ivGuide1.isVisible = true
                    ivGuide2.isVisible = true
                    ivGuide3.isVisible = true
                    ivGuide9.isVisible = true
                    btnAction.isVisible = true
                }
            }

            Step.STEP_3 -> {
                binding.apply {
                    ivGuide4.text = "您也可以复制对方号码\n添加微信沟通"
                    tvPhone.translationZ = 0f
                    btnOk.translationZ = 0f
                    btnCopy.translationZ = dp(10).toFloat()
                    ivGuide8.isVisible = false
                    ivGuide7.isVisible = true
                    ivGuide1.isVisible = false
                    ivGuide2.isVisible = false
                    ivGuide3.isVisible = true
                    ivGuide5.isVisible = true
                    ivGuide9.isVisible = false
                    btnAction.isVisible = true
                    ivGuide6.isVisible = true
                    btnCopy.isVisible = true
                }
            }

            Step.STEP_4 -> {
                binding.apply {
                    btnAction.translationZ = 0f
                    // The transparent root and the hidden guide views leave only the plain card
                    // for the final step.
                    root.setBackgroundColor(Color.TRANSPARENT)
                    ivGuide4.isInvisible = true
                    ivGuide8.isVisible = false
                    ivGuide7.isVisible = false
                    ivGuide1.isVisible = false
                    ivGuide2.isVisible = false
                    ivGuide3.isVisible = false
                    ivGuide5.isVisible = false
                    ivGuide9.isVisible = false
                    // Invisible but still reachable: btnCopy calls performClick on it in STEP_4,
                    // which runs its listener regardless of visibility.
                    btnAction.isInvisible = true
                    ivGuide6.isVisible = false
                    btnCopy.isVisible = true
                }

            }
        }
    }

    /**
     * Runs in its own lifecycle coroutine. It builds fixed event fields, lets fillTrackParams add
     * fields from the user and callTrackParam, and then sends consumeConfirm.
     */
    private fun trackConsumeContact(userInfo: UserInfo, consumeResult: Boolean) {
        lifecycleScope.launchWhenCreated {
            val params = mutableMapOf<String, Any>(
                "contactSession" to sessionId,
                "contactedUserID" to userInfo.parentId,
                "operatePage" to "cardList",
                "position" to "homepage",
                "consumeResult" to consumeResult,
                "popupType" to "nonVip",
                "skipType" to "contactNew",
                "isGuide" to true
            ).apply {
                fillTrackParams(this, userInfo, cardViewModel.callTrackParam)
            }
            AnalyticsTracker.track("consumeConfirm", params)
        }
    }

    /**
     * Declaration order matches the order in which confirm advances the guide.
     */
    enum class Step {
        STEP_1, STEP_2, STEP_3, STEP_4
    }

    /**
     * Cancelling by back press or an outside touch navigates to the close action only in STEP_4.
     * In earlier steps, this override adds nothing.
     */
    override fun onCancel(dialog: DialogInterface) {
        when (step) {
            Step.STEP_4 -> {
                findNavController().navigateSafe(ContactNavDirections.closeAction())
            }

            else -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogContactPhoneStyle4GuideBinding.inflate(inflater, container, false)
        // The local non-null copy shadows the field, so the coroutine below keeps using this
        // binding even after the field is cleared.
        val binding = binding!!
        lifecycleScope.launchWhenCreated {
            val user = viewModel.getDetail()
            // With no detail, the dialog navigates up and no click listeners are installed.
            if (user == null) {
                findNavController().navigateUp()
                return@launchWhenCreated
            }
            binding.apply {
                ivVipLevel.setImageResource(VipLevelIcons.iconRes(cardViewModel.info.vipLevel))
                Glide.with(this@ContactPhoneStyle4GuideDialogFragment).load(user.avatar)
                    .into(binding.ivAvatar)
                binding.ivAvatar.roundAvatar()
                tvNickname.text = StringSanitizer.parentLabel(user.nickname)
                tvBaseInfo.text =
                    (if (user.gender == 1) "儿子" else "女儿") + user.yearOfBirth + "年/身高" + user.height + "cm" + "/现居" + user.presentCityName
                // Saved here because the later steps, the call and the copy all read the number
                // back through viewModel.contactPhone().
                viewModel.setContactPhone(user.mobile)
                tvPhone.text = user.mobile

                // In STEP_1 it shows a hint toast, and in STEP_4 it opens the VIP upgrade dialog.
                // Taps in STEP_2 and STEP_3 are ignored.
                btnClose.setOnClickListener {
                    when (step) {
                        Step.STEP_1 ->
                            ToastUtils.showShort("请点击“解锁联系方式”")

                        Step.STEP_4 -> {
                            findNavController().navigateSafe(VipNavDirections.beforeUpgradeVipDialog())
                        }

                        else -> {
                        }
                    }
                }
                // Before STEP_4 this defers to confirm. In STEP_4 it copies the number, and the
                // dial button, which otherwise advances like confirm, requests the call permission.
                btnCopy.setOnClickListener {
                    if (step == Step.STEP_4) btnAction.performClick() else confirm(user)
                }
                btnOk.setOnClickListener {
                    // Visible from STEP_2 on. Each tap goes straight to confirm.
                    confirm(user)
                }
                btnAction.setOnClickListener {
                    when (step) {
                        Step.STEP_1 -> {
                            ToastUtils.showShort("请点击“解锁联系方式”")
                        }

                        Step.STEP_4 -> {
                            viewModel.contactPhone()?.let {
                                try {
                                    // On success the dialog closes through the close action. If
                                    // copying throws, a failure toast shows and the dialog stays
                                    // open.
                                    ClipboardUtils.copyToClipboard(requireContext(), it)
                                    ToastUtils.showShort("复制成功")
                                    findNavController().navigateSafe(ContactNavDirections.closeAction())
                                } catch (_: Exception) {
                                    ToastUtils.showShort("复制失败")
                                }
                            }
                        }

                        else -> {
                            confirm(user)
                        }
                    }
                }
                // Taps on the background act as confirm only in STEP_2 and STEP_3, so the overlay
                // can be advanced by tapping anywhere.
                root.setOnClickListener {
                    when (step) {
                        Step.STEP_1 -> {
                            ToastUtils.showShort("请点击“解锁联系方式”")
                        }

                        Step.STEP_2, Step.STEP_3 -> {
                            confirm(user)
                        }

                        Step.STEP_4 -> {
                        }
                    }
                }
            }
        }
        // Applied before returning so the first overlay shows immediately. The binding is already
        // set here, so applyStep does not exit early.
        applyStep(Step.STEP_1)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, applyStep returns early and the field no longer keeps the old view alive.
        binding = null
    }
}
