/*
 * Shows a contact's profile and phone number in a dialog, in one of two steps. onCreateView waits
 * for the view model's detail, fills the views, stores the phone number in the view model and
 * picks the starting step. In STEP_INTO, the call button either unlocks the number through a login
 * check and confirmation dialog or opens the card purchase screen, and the action button loads a
 * coupon and opens coupon selection. In STEP_CALL, the call button requests CALL_PHONE and dials,
 * and the action button copies the number and closes. The step, consumed and binding fields drive
 * what the click handlers and onDismiss do.
 */
package com.dordenix.garvelor.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dordenix.garvelor.R
import app.dialog2.ContactHiltDialog
import dagger.hilt.android.AndroidEntryPoint
import app.dialog2.ContactPhoneDialogArgs as ContactPhoneArgs
import contact.ContactPhoneNavDirections
import com.dordenix.garvelor.ui.dialog.ContactPhoneStyle4ViewModel as ContactPhoneViewModel
import app.dialog2.DialogComponentFactory as ContactPhoneViewModelFactory
import databinding.DialogContactPhoneStyle2Binding
import app.error.ErrorReporter as ErrorHandler
import app.ext.makeCircle
import app.ui.ext.showLoading as show
import app.ui.ContactNavigator.requireLogin
import payment.VipLevels as VipLevelIcons
import app.ext.navigateSafely
import app.dialog.ActionDialogFragment as ContactDialog
import app.net.CommonUtils as ClipboardHelper
import app.net.DataUtils as TextFormatter
import app.net.fillTrackParams as addUserFields
import com.blankj.utilcode.util.PhoneUtils as PhoneDialer
import java.util.UUID
import javax.inject.Inject

@AndroidEntryPoint
class ContactPhoneStyle2DialogFragment : ContactHiltDialog() {
    /**
     * confirm, doAction and onDismiss all branch on the current step, and applyStep changes the
     * button texts and colours to match it.
     */
    enum class Step { STEP_INTO, STEP_CALL }

    /**
     * Fixed for the life of this instance, so every consumeConfirm event sent from it carries the
     * same contactSession value.
     */
    private val sessionId = UUID.randomUUID().toString()

    /**
     * Set in onCreateView and nulled in onDestroyView; applyStep and switchStepToMobile skip view
     * updates when it is null.
     */
    private var binding: DialogContactPhoneStyle2Binding? = null

    private val args: ContactPhoneArgs by navArgs()

    @Inject
    lateinit var contactPhoneViewModelFactory: ContactPhoneViewModelFactory

    /**
     * The view model is created lazily from the factory with args.userId, so navigation args must
     * be readable on first use.
     */
    private val contactPhoneViewModel: ContactPhoneViewModel by viewModels {
        ContactPhoneViewModel.provideFactory(contactPhoneViewModelFactory, args.userId)
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created. Dialing happens only when the permission is granted and the view
     * model holds a number; a denial or a null number does nothing.
     */
    @SuppressLint("MissingPermission")
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) {
                contactPhoneViewModel.contactPhone()?.let { mobile ->
                    try {
                        PhoneDialer.dial(mobile)
                    } catch (e: Exception) {
                        ToastUtils.showShort("无法拨打电话")
                    }
                }
            }
        }

    /**
     * Starts as STEP_INTO and is changed only by applyStep.
     */
    private var step: Step = Step.STEP_INTO

    /**
     * Leaving the destination ends the dialog, so onDismiss still sends its cancel or unconsumed
     * tracking.
     */
    private fun onCloseClick(view: View) {
        findNavController().navigateUp()
    }

    @SuppressLint("MissingPermission")
    fun confirm(view: View) {
        when (step) {
            Step.STEP_INTO -> lifecycleScope.launchWhenCreated {
                try {
                    // With enough card balance, the number is unlocked only after the login check
                    // and the confirmation dialog, whose block switches to STEP_CALL.
                    if (args.userCardInfo.enoughToPay) {
                        val info = contactPhoneViewModel.fetchUser()
                        this@ContactPhoneStyle2DialogFragment.requireLogin(info) {
                            val contactDialog = ContactDialog()
                            contactDialog.show(childFragmentManager) {
                                switchStepToMobile()
                            }
                        }
                    } else {
                        //立即购买
                        runCatching {
                            // Failures of getChildMobile are swallowed here, so navigation to the
                            // purchase screen still happens.
                            contactPhoneViewModel.getChildMobile(args.callTrackParam)
                        }
                        val skuId = args.userCardInfo.skuId
                        // skuId is only checked and is not passed on; a null skuId ends the click
                        // without navigating.
                        if (skuId == null) {
                            return@launchWhenCreated
                        }
                        findNavController().navigateSafely(
                            ContactPhoneNavDirections.commentToPurchaseMonthCard(
                                userId = args.userId,
                                userCardInfo = args.userCardInfo,
                                contactsId = args.contactsId,
                                viewFromString = args.viewFromString,
                                shouldHideShared = args.shouldHideShared,
                            )
                        )
                    }
                } catch (e: Exception) {
                    // Any exception thrown in this coroutine is handed to ErrorHandler instead of
                    // crashing.
                    ErrorHandler.handle(requireContext(), e)
                }
            }

            // The dial click is tracked with checkType 2 before the permission request, so it is
            // recorded even if the permission is then denied.
            Step.STEP_CALL -> {
                trackContactClick(2)
                permissionLauncher.launch(android.Manifest.permission.CALL_PHONE)
            }
        }
    }

    /**
     * Set only after a successful copy; when true, onDismiss sends no tracking event.
     */
    private var consumed: Boolean = false

    fun doAction(view: View) {
        when (step) {
            Step.STEP_INTO -> lifecycleScope.launchWhenCreated {
                try {
                    val contactDialog = ContactDialog()
                    // show runs loadCouponInfo in its block, and its return value is used as the
                    // coupon info for the navigation below.
                    val couponInfo =
                        contactDialog.show(childFragmentManager) {
                            contactPhoneViewModel.loadCouponInfo(args.contactsId)
                        }

                    val action =
                        ContactPhoneNavDirections.contactPhoneToCouponSelect(
                            productId = couponInfo.productId,
                            userId = args.userId,
                            couponId = couponInfo.couponId,
                            viewFromString = "contact",
                            shouldHideShared = args.shouldHideShared
                        )
                    findNavController().navigate(action)
                } catch (e: Exception) {
                    ErrorHandler.handle(requireContext(), e)
                }
            }

            // Does nothing when the view model holds no number.
            Step.STEP_CALL -> {
                contactPhoneViewModel.contactPhone()?.let { mobile ->
                    try {
                        ClipboardHelper.copyToClipboard(requireContext(), mobile)
                        ToastUtils.showShort("复制成功")
                        // Marked consumed before navigateUp so that the dismissal that follows
                        // does not send a cancel event.
                        setConsumed(true)
                        trackContactClick(1)
                        findNavController().navigateUp()
                    } catch (e: Exception) {
                        // Any failure while copying, tracking or navigating leaves the dialog open
                        // and shows only the failure toast.
                        ToastUtils.showShort("复制失败")
                    }
                }
            }
        }
    }

    private fun setConsumed(consumed: Boolean) {
        this.consumed = consumed
    }

    init {
        // The frameless style is set in init because setStyle has to run before the dialog is
        // created.
        setStyle(STYLE_NO_FRAME, R.style.AppContactPhoneDialogTheme)
    }

    private suspend fun switchStepToMobile() {
        // getChildMobile returns a pair; only its second part is used, for the balance text and an
        // optional toast.
        val (_, info) = contactPhoneViewModel.getChildMobile(args.callTrackParam)
        // Records a successful consume, then moves to STEP_CALL so both buttons switch to their
        // call and copy actions.
        trackConsumeContact(true)
        applyStep(Step.STEP_CALL)
        binding?.tvBalance?.text = info?.balanceText
        // The toast is shown only when the returned text is non-null and non-empty.
        if (!info?.toast.isNullOrEmpty()) {
            ToastUtils.showShort(info?.toast!!)
        }
    }

    /**
     * Maps checkType to checkTypeString: 1 gives "copy", 2 gives "dial", and any other value (0
     * from onDismiss) gives "cancel".
     */
    private fun trackContactClick(checkType: Int) {
        val map = mutableMapOf<String, Any?>()
        map["viewFromString"] = args.viewFromString
        map["position"] = args.viewFromString
        map["operatePage"] = if (args.shouldHideShared) "cardList" else "cardDetail"
        val userInfo = contactPhoneViewModel.contactDetail
        // userID falls back to 0L when the view model has no contact detail yet, while childID
        // always comes from args.
        map["userID"] = (userInfo?.parentId ?: 0L)
        map["childID"] = args.userId
        contactPhoneViewModel.contactDetail?.let {
            addUserFields(map, it, args.callTrackParam)
        }
        if (args.viewFromString == "contactPage") {
            val info = contactPhoneViewModel.contactDetail
            // contacted == true gives "contact"; false or a null detail gives "contacted".
            map["cardType"] = if (info?.contacted == true) "contact" else "contacted"
        }
        map["checkTypeString"] = when (checkType) {
            1 -> "copy"
            2 -> "dial"
            else -> "cancel"
        }
        AnalyticsTracker.track("contact", map)
    }

    private fun trackConsumeContact(consumeResult: Boolean) {
        // Runs in its own coroutine, because getDetail suspends; when it returns null, no
        // consumeConfirm event is sent. It is called with true after a successful unlock and with
        // false when the dialog closes unconsumed in STEP_INTO.
        lifecycleScope.launchWhenCreated {
            val userInfo = contactPhoneViewModel.getDetail() ?: return@launchWhenCreated
            val map = mutableMapOf<String, Any?>()
            map["contactSession"] = sessionId
            map["contactedUserID"] = userInfo.parentId
            map["operatePage"] = if (args.shouldHideShared) "cardList" else "cardDetail"
            map["position"] = args.viewFromString
            map["consumeResult"] = consumeResult
            map["popupType"] = "nonVip"
            map["skipType"] = "contactNew"
            addUserFields(map, userInfo, args.callTrackParam)
            AnalyticsTracker.track("consumeConfirm", map)
        }
    }

    private fun applyStep(newStep: Step) {
        // The step is updated even without a binding, so the click handlers follow the new step
        // while the view updates are skipped.
        step = newStep
        val binding = binding ?: return
        when (newStep) {
            Step.STEP_INTO -> {
                binding.tvPhone.text = contactPhoneViewModel.contactPhone()
                binding.btnAction.text = "开通月卡免费查看"
                binding.btnAction.setTextColor(
                    ContextCompat.getColor(
                        binding.btnAction.context,
                        R.color.colorFF1A1A1A
                    )
                )
                binding.btnAction.setBackgroundResource(R.drawable.bg_ff2e1a);
            }

            Step.STEP_CALL -> {
                binding.tvPhone.text = contactPhoneViewModel.contactPhone()
                // btnCall text is set only here; in STEP_INTO it keeps the buttonText assigned in
                // onCreateView.
                binding.btnCall.text = "拨打号码"
                binding.btnAction.text = "复制号码"
                binding.btnAction.setTextColor(
                    ContextCompat.getColor(
                        binding.btnAction.context,
                        R.color.colorFFFFFFFF
                    )
                )
                binding.btnAction.setBackgroundResource(R.drawable.bg_linear_2d7dff_3f38ff)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Example: closing in STEP_CALL without copying sends a contact event with "cancel", while
        // closing in STEP_INTO sends consumeConfirm with consumeResult false.
        if (!consumed) {
            when (step) {
                Step.STEP_INTO -> trackConsumeContact(false)
                Step.STEP_CALL -> trackContactClick(0)
            }
        }
        super.onDismiss(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DialogContactPhoneStyle2Binding.inflate(inflater, container, false)
        this.binding = binding
        // Loading waits until the fragment is resumed, and the block uses the local binding
        // captured here instead of the field. A null detail closes the dialog.
        lifecycleScope.launchWhenResumed {
            //加载数据
            val userInfo = contactPhoneViewModel.getDetail()
            if (userInfo == null) {
                findNavController().navigateUp()
                return@launchWhenResumed
            }
            //设置数据
            binding.run {
                //设置vip
                ivVipLevel.setImageResource(VipLevelIcons.iconRes(args.userCardInfo.vipLevel))
                //设置头像
                Glide.with(this@ContactPhoneStyle2DialogFragment)
                    .load(userInfo.avatar)
                    .into(ivAvatar)
                ivAvatar.makeCircle()
                tvNickname.text = if (userInfo.passiveContacted) {
                    "${TextFormatter.parentLabel(userInfo.nickname)}付费解锁了您的联系方式\n您可以免费联系对方"
                } else {
                    TextFormatter.parentLabel(userInfo.nickname)
                }
                // gender 1 selects the first label, and any other value selects the second.
                tvInfo.text =
                    "${if (userInfo.gender == 1) "儿子" else "女儿"}${userInfo.yearOfBirth}年/身高${userInfo.height}cm/现居${userInfo.presentCityName}"
                //获取电话，存到vm
                contactPhoneViewModel.setContactPhone(args.mobile ?: userInfo.mobile)

                tvBalance.text = args.userCardInfo.balanceText
                btnCall.text = args.userCardInfo.buttonText
                // With a mobile already in the args, the dialog opens straight in STEP_CALL;
                // without one, it starts in STEP_INTO.
                applyStep(if (args.mobile == null) Step.STEP_INTO else Step.STEP_CALL)
            }
        }
        // Listeners are attached before the data loads, so an early click runs in STEP_INTO with
        // no phone stored yet.
        binding.run {
            btnCall.setOnClickListener(::confirm)
            btnAction.setOnClickListener(::doAction)
            btnClose.setOnClickListener(::onCloseClick)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed makes later applyStep calls skip the
        // view updates.
        binding = null
    }
}
