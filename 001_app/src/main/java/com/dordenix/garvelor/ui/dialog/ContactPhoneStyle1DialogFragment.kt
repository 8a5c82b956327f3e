/*
 * Shows a contact's phone number in a dialog with two steps: first it asks the user to spend one
 * contact quota to fetch the number, then it offers copy or dial. On creation a coroutine loads
 * the contact detail from the view model, fills the avatar and text, stores the phone and picks
 * the starting step. Assigning `step` redraws the buttons and tag through its setter. Each exit
 * path sends one analytics event: consume, copy, dial or cancel. Dialing goes through a CALL_PHONE
 * permission request.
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.DialogContactPhoneStyle1Binding
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.dordenix.garvelor.R
import app.ui.ContactNavigator.requireLogin
import base.BaseDialogFragment
import ig.ContactNavArgs
import com.dordenix.garvelor.ui.dialog.ContactPhoneStyle4ViewModel as ContactViewModel
import app.dialog2.DialogComponentFactory as ContactViewModelFactory
import app.net.CommonUtils as ClipboardHelper
import app.net.DataUtils as StringSanitizer
import app.net.fillTrackParams
import util.ContextColorHelper as ColorHelper
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import com.blankj.utilcode.util.PhoneUtils as PhoneDialer
import com.blankj.utilcode.util.SpanUtils as SpanBuilder
import java.util.LinkedHashMap
import java.util.UUID
import app.dialog.ActionDialogFragment as LoadingState
import app.ext.makeCircle
import app.ui.ext.showLoading
import app.error.ErrorReporter as ErrorHandler

//普通联系风格
class ContactPhoneStyle1DialogFragment: BaseDialogFragment() {

    /**
     * STEP_INTO shows the quota cost before the number is fetched; STEP_CALL shows the number with
     * copy and dial actions.
     */
    enum class Step {
        STEP_INTO, STEP_CALL
    }

    /**
     * Created once per fragment instance, so every consumeConfirm event from this dialog shares
     * one contactSession value.
     */
    private val sessionId = UUID.randomUUID().toString()
    private var binding: DialogContactPhoneStyle1Binding? = null

    private val navArgs by navArgs<ContactNavArgs>()

    /**
     * Must be assigned before contactViewModel is first read, because the lazy viewModels factory
     * below dereferences it.
     */
    lateinit var contactPhoneStyle1ViewModelFactory: ContactViewModelFactory
    private val contactViewModel: ContactViewModel by viewModels {
        ContactViewModel.provideFactory(contactPhoneStyle1ViewModelFactory, navArgs.childId)
    }

    /**
     * Set only after a successful copy, so onDismiss does not record a second event for a copy
     * that trackCheckType(1) already recorded.
     */
    private var copied = false
    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the fragment is created, as the activity result API requires.
     */
    @SuppressLint("MissingPermission")
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        onCallPermissionResult(granted)
    }

    /**
     * The setter runs on every assignment, even with an unchanged value; when binding is null the
     * field still changes but no view is touched.
     */
    private var step: Step = Step.STEP_INTO
        set(value) {
            field = value
            //更新界面
            binding?.run {
                when (value) {
                    //显示联系方式，将消耗一个联系名额，剩余xx个
                    Step.STEP_INTO -> {
                        tvPhone.text = contactViewModel.contactPhone()
                        btnConfirm.text = "获取联系方式"
                        btnCopy.visibility = View.INVISIBLE
                        val contactCount = navArgs.contactCount
                        tvTag.visibility = View.VISIBLE
                        // Each setForegroundColor colours the text appended just before it: the
                        // "1" and the remaining count use the primary colour, and " / " uses the
                        // text colour.
                        tvTag.text = SpanBuilder()
                            .append("将消耗")
                            .append("1")
                            .setForegroundColor(
                                ColorHelper.getColor(this@ContactPhoneStyle1DialogFragment, R.color.primary)
                            )
                            .append("个联系名额")
                            .append(" / ")
                            .setForegroundColor(
                                ColorHelper.getColor(this@ContactPhoneStyle1DialogFragment, R.color.text)
                            )
                            .append("剩余")
                            .append((contactCount?.totalTimes ?: 0).toString())
                            .setForegroundColor(
                                ColorHelper.getColor(this@ContactPhoneStyle1DialogFragment, R.color.primary)
                            )
                            .append("个")
                            .create()
                    }
                    //显示号码，可复制或拨打
                    Step.STEP_CALL -> {
                        tvPhone.text = contactViewModel.contactPhone()
                        btnConfirm.text = "拨打号码"
                        btnCopy.visibility = View.VISIBLE
                        tvTag.visibility = View.GONE
                    }
                }
            }
        }

    /**
     * Records the close unless a copy already did: in STEP_INTO it is a declined consume, and in
     * STEP_CALL it is checkType 0, tracked as "cancel".
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!copied){
            when(step){
                Step.STEP_INTO -> {
                    trackConsume(false)
                }
                Step.STEP_CALL -> {
                    trackCheckType(0)
                }
            }
        }
        super.onDismiss(dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding =
            DialogContactPhoneStyle1Binding.inflate(inflater, container, false).also {
                this.binding = it
            }

        // Waits until the lifecycle is at least CREATED and then loads the detail; a null detail
        // leaves the dialog through navigateUp.
        lifecycleScope.launchWhenCreated {
            val currentUser = contactViewModel.getDetail()
            if (currentUser != null) {
                Glide.with(this@ContactPhoneStyle1DialogFragment).load(currentUser.avatar)
                    .into(binding.ivAvatar)
                binding.ivAvatar.makeCircle()

                binding.tvNickname.text = if (currentUser.passiveContacted) {
                    (StringSanitizer.parentLabel(currentUser.nickname) +
                            "付费解锁了您的联系方式\n您可以免费联系对方")
                } else StringSanitizer.parentLabel(currentUser.nickname)
                // Gender 1 selects the first label and any other value selects the second; the
                // birth year, height and city are inserted unformatted.
                binding.tvInfo.text =
                    "${if (currentUser.gender == 1) "儿子" else "女儿"}${currentUser.yearOfBirth}年/身高${currentUser.height}cm/现居${currentUser.presentCityName}"
                // A cached mobile wins over the detail's mobile. Example: cachedMobile null stores
                // currentUser.mobile and starts at STEP_INTO; cachedMobile set stores it and
                // starts at STEP_CALL.
                contactViewModel.setContactPhone(navArgs.cachedMobile ?: currentUser.mobile)
                step =
                    if ((navArgs.cachedMobile == null)) ContactPhoneStyle1DialogFragment.Step.STEP_INTO else ContactPhoneStyle1DialogFragment.Step.STEP_CALL
            }else{
                //用户信息获取不到，退出
                findNavController().navigateUp()
            }
        }

        binding.btnConfirm.setOnClickListener {
            when(step){
                Step.STEP_INTO -> {
                    lifecycleScope.launchWhenCreated {
                        try {
                            // Inside the block, getChildMobile runs while the loading dialog
                            // shows, and only after it returns is the consume tracked as true and
                            // the step advanced. An exception reaching the catch skips both and
                            // leaves the dialog in STEP_INTO.
                            this@ContactPhoneStyle1DialogFragment.requireLogin(
                                contactViewModel.fetchUser()
                            ) {
                                LoadingState().showLoading(
                                    childFragmentManager
                                ) {
                                    contactViewModel.getChildMobile(navArgs.callTrackParam)
                                }
                                trackConsume(true)
                                step = Step.STEP_CALL
                            }
                        } catch (e: Exception) {
                            ErrorHandler.handle(requireContext(), e)
                        }
                    }
                }
                Step.STEP_CALL -> {
                    // The dial is tracked before the permission result is known, so a denied
                    // request still counts as a dial.
                    trackCheckType(2)
                    permissionLauncher.launch(Manifest.permission.CALL_PHONE)
                }
            }
        }

        // Does nothing when no phone is stored. On success it marks copied, tracks the copy and
        // closes; on failure it only shows a toast and stays open.
        binding.btnCopy.setOnClickListener {
            contactViewModel.contactPhone()?.let { phone ->
                try {
                    ClipboardHelper.copyToClipboard(requireContext(), phone)
                    copied = true
                    trackCheckType(1)
                    ToastUtils.showShort("复制成功")
                    findNavController().navigateUp()
                } catch (e: Exception) {
                    ToastUtils.showShort("复制失败")
                }
            }
        }

        binding.btnClose.setOnClickListener { findNavController().navigateUp() }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view is not held; later step assignments then skip
        // the UI update.
        binding = null
    }

    @SuppressLint("MissingPermission")
    private fun onCallPermissionResult(granted: Boolean) {
        if (granted) {
            contactViewModel.contactPhone()?.let { phone ->
                try {
                    PhoneDialer.dial(phone)
                } catch (e: Exception) {
                    ToastUtils.showShort("无法拨打电话")
                }
            }
        }
    }

    init {
        // Sets the style in the constructor so it applies before the dialog is built.
        setStyle(STYLE_NO_FRAME, R.style.AppTheme_Dialog)
    }

    //埋点
    private fun trackConsume(consumeResult: Boolean) {
        // Missing data falls back to sentinels: 0L for the contacted user ID when the detail is
        // not loaded, and -1 for either quota count when contactCount is null.
        AnalyticsTracker.track("consumeConfirm", LinkedHashMap<String, Any>().also {
            it["contactSession"] = sessionId
            it["contactedUserID"] = contactViewModel.contactDetail?.parentId ?: 0L
            it["operatePage"] = if (navArgs.fromList) {
                "cardList"
            } else {
                "cardDetail"
            }
            it["position"] = navArgs.source
            it["freeContactCount"] = navArgs.contactCount?.freeContactCount ?: -1
            it["buyContactCount"] = navArgs.contactCount?.buyContactCount ?: -1
            it["consumeResult"] = consumeResult
            it["popupType"] = "contact"
            it["skipType"] = "contact"
            it["isGuide"] = false
            // Extra fields come from fillTrackParams only once the detail has loaded.
            contactViewModel.contactDetail?.also { userInfo ->
                fillTrackParams(it, userInfo, navArgs.callTrackParam)
            }
        })
    }

    //埋点
    private fun trackCheckType(checkType: Int) {
        AnalyticsTracker.track("contact", LinkedHashMap<String, Any>().also {
            it["viewFromString"] = navArgs.source
            it["position"] = navArgs.source
            it["operatePage"] = if (navArgs.fromList) {
                "cardList"
            } else {
                "cardDetail"
            }
            it["userID"] = contactViewModel.contactDetail?.parentId ?: 0L
            it["childID"] = navArgs.childId
            contactViewModel.contactDetail?.also { userInfo ->
                fillTrackParams(it, userInfo, navArgs.callTrackParam)
            }
            // cardType is added only when the source is "contactPage": "contact" if the detail's
            // contacted flag is true, and "contacted" otherwise, including when the detail is
            // null.
            if (navArgs.source == "contactPage") {
                it["cardType"] =
                    if (contactViewModel.contactDetail?.contacted == true) "contact" else "contacted"
            }
            // 1 maps to "copy" and 2 to "dial"; any other value, such as 0 from onDismiss, maps to
            // "cancel".
            it["checkTypeString"] = when (checkType) {
                1 -> "copy"
                2 -> "dial"
                else -> "cancel"
            }
        })
    }

}
