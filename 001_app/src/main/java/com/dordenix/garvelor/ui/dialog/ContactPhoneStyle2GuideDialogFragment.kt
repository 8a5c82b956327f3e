/*
 * Walks the user through unlocking a child's contact phone and then calling or copying it, in four
 * guided steps inside a frameless dialog. onCreateView loads the child through the view model,
 * fills the views, stores the mobile and wires the click handlers, and every click goes either to
 * confirm or to an action that depends on the current step. The step field is the state they all
 * share: confirm moves it from STEP_1 through STEP_4 in order, and updateStep both records it and
 * redraws text, colors, elevation and visibility for it. Leaving STEP_1 needs a successful unlock
 * call, while STEP_4 asks for the call permission before dialing.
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
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.ContactPhoneStyle2GuideBinding
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dordenix.garvelor.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import base.BaseDialogFragment
import app.dialog2.ContactPhoneDialogArgs as ContactPhoneStyle2GuideArgs
import com.dordenix.garvelor.ui.dialog.ContactPhoneStyle4ViewModel as ContactPhoneStyle2ViewModel
import app.dialog2.DialogComponentFactory as ContactPhoneStyle2ViewModelFactory
import nav.CommonNavActions as MonthCardNavDestinations
import app.res.NavActions.NavDirectionsFactory as NavDestinations
import app.child.Child as UserInfo
import app.ui.ContactNavigator.requireLogin
import payment.VipLevels as VipLevelIcons
import app.dialog.ActionDialogFragment as MonthCardInfoDialog
import app.ext.makeCircle
import app.ui.ext.showLoading
import app.net.CommonUtils as ClipboardHelper
import app.net.DataUtils as StringSanitizer
import app.net.fillTrackParams
import app.error.ErrorReporter as ErrorHandler
import app.ext.navigateSafely
import util.DimenUtils as DisplayUtils
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import com.blankj.utilcode.util.PhoneUtils as PhoneCaller
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

class ContactPhoneStyle2GuideDialogFragment : BaseDialogFragment() {

    /**
     * Must be assigned before viewModel is first read, because the viewModels lambda reads it
     * then; otherwise the lateinit access throws.
     */
    lateinit var contactPhoneStyle2GuideViewModelFactory: ContactPhoneStyle2ViewModelFactory
    /**
     * Set only between onCreateView and onDestroyView, so callbacks that run after the view is
     * gone find null and do nothing.
     */
    private var binding: ContactPhoneStyle2GuideBinding? = null
    /**
     * One random value per fragment instance, sent as contactSession with every consumeConfirm
     * event, so all events from this dialog carry the same value.
     */
    private val sessionId = UUID.randomUUID().toString()
    private val navArgs: ContactPhoneStyle2GuideArgs by navArgs()
    /**
     * Created lazily on first access, keyed to the childId from the navigation arguments.
     */
    private val viewModel: ContactPhoneStyle2ViewModel by viewModels {
        ContactPhoneStyle2ViewModel.provideFactory(contactPhoneStyle2GuideViewModelFactory, navArgs.childId)
    }

    /**
     * Registered at construction, which the Activity Result API requires before the fragment is
     * started; the granted flag goes to onPermissionResult.
     */
    @SuppressLint("MissingPermission")
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { onPermissionResult(it) }

    init {
        // Runs in the constructor, before the dialog is built, so the frameless style and theme
        // take effect.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ThemeOverlay_MyApp_Dialog)
    }

    /**
     * Starts at STEP_1 and is changed only by updateStep.
     */
    private var step: Step = Step.STEP_1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ContactPhoneStyle2GuideBinding.inflate(inflater, container, false)
        this.binding = binding
        lifecycleScope.launchWhenStarted {
            val userInfo = viewModel.getDetail()
            // Without a detail the dialog leaves the back stack, and no views are filled or
            // handlers wired.
            if (userInfo == null) {
                findNavController().popBackStack()
                return@launchWhenStarted
            }
            // The icon comes from the VIP level passed in the arguments, not from the loaded user.
            binding.o.setImageResource(VipLevelIcons.iconRes(navArgs.info.vipLevel))
            Glide.with(this@ContactPhoneStyle2GuideDialogFragment).load(userInfo.avatar).into(binding.f)
            binding.f.makeCircle()
            binding.s.text = StringSanitizer.parentLabel(userInfo.nickname)
            // Gender 1 picks the first label and any other value picks the second. For example,
            // gender 1, year 2000, height 175 and city X give the first label followed by 2000,
            // then 175 and X, joined by slashes.
            binding.p.text =
                "${if (userInfo.gender == 1) "儿子" else "女儿"}${userInfo.yearOfBirth}年/身高${userInfo.height}cm/现居${userInfo.presentCityName}"

            // Later steps, the call and the copy action read the number back through
            // viewModel.contactPhone().
            viewModel.setContactPhone(userInfo.mobile)
            binding.q.text = userInfo.mobile
            binding.r.text = navArgs.info.balanceText
            // Each handler captures this loaded userInfo, so later confirm calls and tracking
            // events use this snapshot.
            binding.c.setOnClickListener { onIconClick(it) }
            binding.d.setOnClickListener { onAvatarClick(userInfo, it) }
            binding.e.setOnClickListener { onNextClick(userInfo, it) }
            binding.b.setOnClickListener { onCopyClick(userInfo, it) }
            binding.root.setOnClickListener { onRootClick(userInfo, it) }
        }
        updateStep(Step.STEP_1)
        return binding.root
    }

    // Advances the guide; the first step unlocks the contact through a payment.
    fun confirm(userInfo: UserInfo) {
        when (step) {
            Step.STEP_1 -> {
                // Only this step suspends: it fetches the current user and passes it to
                // requireLogin along with the unlock block.
                lifecycleScope.launchWhenStarted {
                    try {
                        val userInfoData = viewModel.fetchUser()
                        this@ContactPhoneStyle2GuideDialogFragment.requireLogin(
                            userInfoData
                        ) {
                            // getChildMobile runs under showLoading, and the second element of the
                            // result is the card info. It may be null, in which case the balance
                            // text becomes null and no toast is shown.
                            val cardInfo = MonthCardInfoDialog().showLoading(
                                childFragmentManager
                            ) {
                                viewModel.getChildMobile(
                                    navArgs.callTrackParam
                                )
                            }.second
                            // The success is recorded before the step moves, and the toast appears
                            // only for a non-empty message.
                            trackConsumeContact(userInfo, true)
                            updateStep(Step.STEP_2)
                            binding?.r?.text = cardInfo?.balanceText
                            cardInfo?.toast?.takeIf { it.isNotEmpty() }?.let { ToastUtils.showShort(it) }
                        }
                    } catch (e: Exception) {
                        // Cancellation is rethrown so that a cancelled lifecycle scope ends the
                        // coroutine instead of counting as a failed unlock. Any other error is
                        // tracked as a failure and reported, and the step stays STEP_1 so the user
                        // can retry.
                        if (e is CancellationException) throw e
                        trackConsumeContact(userInfo, false)
                        ErrorHandler.handle(requireContext(), e)
                    }

                }
            }

            Step.STEP_2 -> {
                updateStep(Step.STEP_3)
            }

            Step.STEP_3 -> {
                updateStep(Step.STEP_4)
            }

            Step.STEP_4 -> {
                // The step stays STEP_4, so each later confirm asks for the permission again.
                permissionLauncher.launch(Manifest.permission.CALL_PHONE)
            }
        }
    }

    private fun updateStep(newStep: Step) {
        // Returns before step is assigned, so a late call after onDestroyView leaves the step
        // unchanged.
        val binding = this.binding ?: return
        step = newStep
        when (newStep) {
            Step.STEP_1 -> {
                binding.q.text = viewModel.contactPhone()
                binding.d.text = navArgs.info.buttonText
                binding.j.text = "解锁联系方式需要消耗10元余额"
                binding.b.text = "开通月卡免费查看"
                binding.b.setTextColor(ContextCompat.getColor(binding.b.context, R.color.sign_red))
                binding.b.setBackgroundResource(R.drawable.bg_red_r18)
            }

            Step.STEP_2 -> {
                binding.q.text = viewModel.contactPhone()
                binding.d.text = "拨打号码"
                binding.b.text = "复制号码"
                binding.b.setTextColor(
                    ContextCompat.getColor(
                        binding.b.context, R.color.sign_blue
                    )
                )
                binding.b.setBackgroundResource(R.drawable.bg_blue_r18)
                binding.j.text = "解锁联系方式后您可以拨打对方电话"
                // Raises q and d by the value from DisplayUtils.dp(this, 10). STEP_3 sets them
                // back to 0 and raises b instead, and STEP_4 sets b back to 0.
                binding.q.translationZ = DisplayUtils.dp(this, 10).toFloat()
                binding.d.translationZ = DisplayUtils.dp(this, 10).toFloat()
                // Visibility is set absolutely, not toggled, for each view a step names; views a
                // step leaves out, such as k and l here, keep their earlier state.
                binding.n.isGone = true
                binding.m.isVisible = true
                binding.g.isVisible = true
                binding.h.isVisible = true
                binding.i.isVisible = true
                binding.e.isVisible = true
            }

            Step.STEP_3 -> {
                binding.j.text = "您也可以复制对方号码添加微信沟通"
                binding.q.translationZ = 0f
                binding.d.translationZ = 0f
                binding.b.translationZ = DisplayUtils.dp(this, 10).toFloat()
                binding.n.isGone = true
                binding.m.isVisible = true
                binding.g.isGone = true
                binding.h.isGone = true
                binding.i.isVisible = true
                binding.k.isVisible = true
                binding.l.isVisible = true
                binding.e.isVisible = true
            }

            Step.STEP_4 -> {
                binding.b.translationZ = 0f
                // The last step clears the root background and hides the remaining guide views; j
                // and e use isInvisible and keep their layout space, unlike the views set with
                // isGone.
                binding.root.setBackgroundColor(Color.TRANSPARENT)
                binding.j.isInvisible = true
                binding.n.isGone = true
                binding.m.isGone = true
                binding.g.isGone = true
                binding.h.isGone = true
                binding.i.isGone = true
                binding.k.isGone = true
                binding.l.isGone = true
                binding.e.isInvisible = true
            }
        }
    }

    private fun trackConsumeContact(userInfo: UserInfo, consumeResult: Boolean) {
        // Sent from its own coroutine once STARTED. fillTrackParams adds properties from userInfo
        // and callTrackParam to the fixed ones.
        lifecycleScope.launchWhenStarted {
            AnalyticsTracker.track("consumeConfirm", mutableMapOf<String, Any>().apply {
                put("contactSession", sessionId)
                put("contactedUserID", userInfo.parentId)
                put("operatePage", "cardList")
                put("position", "homepage")
                put("consumeResult", consumeResult)
                put("popupType", "nonVip")
                put("skipType", "contactNew")
                put("isGuide", true)
                fillTrackParams(this, userInfo, navArgs.callTrackParam)
            })
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Only a cancel in STEP_4 navigates through the back action; in earlier steps cancel adds
        // no navigation.
        if (step == Step.STEP_4) {
            findNavController().navigateSafely(NavDestinations.backAction())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onPermissionResult(granted: Boolean) {
        // A denied permission, a null phone or a failing call all end here without navigation;
        // only the failing call shows a toast.
        if (granted) {
            viewModel.contactPhone()?.let {
                try {
                    PhoneCaller.call(it)
                } catch (e: Exception) {
                    ToastUtils.showShort("无法拨打电话")
                }
            }
        }
    }


    /**
     * The click is handled first and then passed to trackViewOnClick. STEP_1 shows the unlock
     * prompt, STEP_4 opens the upgrade dialog, and STEP_2 and STEP_3 only record the click.
     */
    @SensorsDataInstrumented
    private fun onIconClick(view: View) {
        if (step == Step.STEP_1) {
            ToastUtils.showShort("请点击“解锁联系方式”")
        } else if (step == Step.STEP_4) {
            findNavController().navigateSafely(MonthCardNavDestinations.beforeUpgradeVipDialog())
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onAvatarClick(userInfo: UserInfo, view: View) {
        // Avatar and next clicks both call confirm in every step, so each advances the guide.
        confirm(userInfo)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onNextClick(userInfo: UserInfo, view: View) {
        confirm(userInfo)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onCopyClick(userInfo: UserInfo, view: View) {
        // STEP_1 shows the prompt, STEP_4 copies the number and then leaves through the back
        // action, and STEP_2 and STEP_3 advance through confirm. A failed copy shows a toast and
        // keeps the dialog open.
        if (step == Step.STEP_1) {
            ToastUtils.showShort("请点击“解锁联系方式”")
        } else if (step == Step.STEP_4) {
            viewModel.contactPhone()?.let {
                try {
                    ClipboardHelper.copyToClipboard(requireContext(), it)
                    ToastUtils.showShort("复制成功")
                    findNavController().navigateSafely(NavDestinations.backAction())
                } catch (e: Exception) {
                    ToastUtils.showShort("复制失败")
                }
            }
        } else {
            confirm(userInfo)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onRootClick(userInfo: UserInfo, view: View) {
        // A tap anywhere on the root advances STEP_2 and STEP_3, and does nothing in STEP_4.
        if (step == Step.STEP_1) {
            ToastUtils.showShort("请点击“解锁联系方式”")
        } else if (step == Step.STEP_2 || step == Step.STEP_3) {
            confirm(userInfo)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Declaration order is the order confirm moves through, and no step goes back.
     */
    enum class Step {
        STEP_1, STEP_2, STEP_3, STEP_4
    }
}
