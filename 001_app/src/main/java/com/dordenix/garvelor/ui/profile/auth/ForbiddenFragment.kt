/*
 * Shows an account-ban screen whose message, icon and four buttons depend on a ForbidType taken
 * from the navigation arguments. onViewCreated renders the text through bindForbidInfo and sets
 * each button's visibility and label from the type's flags. It also wires each click into a
 * lifecycle coroutine that either calls the view model (launchWXMiniApp, fetchUserInfo,
 * fetchUserToken, addButler) or navigates to face auth, phone rebinding, the step-2 page or
 * customer service. Face-auth outcomes come back through a fragment-result listener registered
 * just before navigating; it sets faceAuthPassed and re-renders. Exceptions inside these
 * coroutines are reported rather than rethrown.
 */
package com.dordenix.garvelor.ui.profile.auth

import app.data.repository.SensorsAnalytics
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.appeal.ForbiddenFragmentBase
import app.appeal.ForbiddenViewModel
import app.binding.ButtonPanelBinding
import app.butler.ButlerManager.ButlerStrategy
import app.ui.ViewHelper.setDebouncedClickListener
import com.blankj.utilcode.util.ToastUtils
import app.dialog.ActionDialogFragment
import app.ui.ext.setLightNavigationBar
import app.ui.ext.showLoading
import html.TextFormatter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.error.ErrorReporter
import app.ext.navigateToCustomerService
import app.ext.navigateWithForwardAnim
import app.res.ColorResources
import res.DrawableResources
import res.MainNavDirections
import util.resolveColor

/**
 * 账号封禁页面
 */
class ForbiddenFragment : ForbiddenFragmentBase() {
    /**
     * Nullable so the view can be released; it is non-null only between onCreateView and
     * onDestroyView.
     */
    private var binding: ButtonPanelBinding? = null
    private val viewModel: ForbiddenViewModel by viewModels()
    /**
     * Set only by the face-auth result listener (true for code 100); once true, bindForbidInfo
     * switches to photo-guidance text and the face-auth icon. It is not saved in the instance
     * state.
     */
    private var faceAuthPassed = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ButtonPanelBinding.inflate(inflater)
        // The !! cannot fail here because binding was assigned on the previous line.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view hierarchy; the result listener reads binding with ?. so it does
        // nothing after this point.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the navigation-bar style is reapplied when the user comes back
        // from another page.
        setLightNavigationBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Declared var because the stop-phone flow replaces it. The click lambdas capture the
        // variable itself, so later clicks see the new value. Without arguments it falls back to
        // ForbidType(500300).
        var forbidType = arguments?.let {
            ForbiddenFragmentArgs.fromBundle(it).forbidType
        } ?: ForbidType(500300)
        binding?.let { it ->
            bindForbidInfo(it, forbidType)

            val titleBar = it.includedRow
            // back button
            titleBar.closeButton.isVisible = false
            titleBar.titleText.text = "成家相亲"

            // The self-unblock button is hidden for permanent, blacklist, waiting-audit, rejected
            // and hidden-card types, and shown for everything else, such as stop-phone,
            // empty-phone or normal bans.
            it.secondButton.isVisible =
                !(forbidType.isForeverForbid || forbidType.isBlackForbid || forbidType.isWaitingAuditing || forbidType.isRejectUnBlock || forbidType.isHideCardForbid)
            // The exposure event is sent once per view creation, labelled as the permanent,
            // blacklist or ordinary ban page.
            SensorsAnalytics.trackWithPairs(
                "appealButtonExposure",
                "viewFromString" to (if (forbidType.isForeverForbid) "永久封禁页面" else if (forbidType.isBlackForbid) "黑名单页面" else "普通封禁页面")
            )

            it.secondButton.setOnClickListener { _ ->
                SensorsAnalytics.trackWithPairs(
                    "UnlockPageClick",
                    "from" to "申请解封button点击"
                )
                // launchWhenCreated ties the work to the view's lifecycle, so it is cancelled when
                // the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    try {
                        // Stop-phone path: under a loading dialog it refreshes the token, then
                        // writes ForbidType(500300) into both the variable and the arguments
                        // bundle, so later clicks and a recreated view use the new type, and
                        // re-renders the text.
                        if (forbidType.isStopPhoneForbid) {
                            ActionDialogFragment().showLoading(childFragmentManager) {
                                ToastUtils.showShort("正在检测中，请稍候")
                                viewModel.fetchUserToken()
                                // update forbidType
                                forbidType = ForbidType(500300)
                                arguments =
                                    ForbiddenFragmentArgs(forbidType).toBundle()
                                bindForbidInfo(it, forbidType)
                            }
                            navigateToFaceAuth(forbidType)
                        } else if (forbidType.isEmptyPhoneForbid) { // 进入换绑流程
                            addFaceResultListener(forbidType)
                            findNavController().navigateWithForwardAnim(AuthFragmentDirections.actionEditMobile(
                                    "forbidPage",
                                    isForbid = true
                                )
                            )
                        } else if (forbidType.isForeverForbid) {
                            // 已被永久封禁，不做处理
                        } else {
                            navigateToFaceAuth(forbidType)
                        }
                    } catch (e: Exception) {
                        // Navigation and view-model failures are reported and swallowed, so a
                        // click cannot crash the page.
                        ErrorReporter.report(e)
                    }
                }
            }
            when {
                // Label picked by the first matching flag, for example empty-phone gives the
                // change-number text and stop-phone gives the paid-bill text.
                forbidType.isEmptyPhoneForbid -> "更换号码，认证解封"
                forbidType.isStopPhoneForbid -> "已交话费，认证解封"
                else -> "自助解封"
            }.also { text -> it.secondButton.text = text }

            // Rejected and permanent types get the locked tint and text colour on the main button;
            // only the rejected type is also relabelled to edit-profile text.
            if (forbidType.isRejectUnBlock || forbidType.isForeverForbid) { // 不可解封时调整主按钮样式
                it.actionButton.backgroundTintList =
                    ColorStateList.valueOf(resolveColor(ColorResources.lockedButtonTint))
                it.actionButton.setTextColor(
                    ContextCompat.getColor(it.actionButton.context, ColorResources.lockedButtonText)
                )
                if (forbidType.isRejectUnBlock){
                    it.actionButton.text = "修改资料"
                }
            }
            it.firstButton.apply {
                // The first button opens the mini app and is shown only for stop-phone,
                // empty-phone and normal types.
                isVisible =
                    forbidType.isStopPhoneForbid || forbidType.isEmptyPhoneForbid || forbidType.isNormalForbid
            }.setDebouncedClickListener {
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    try {
                        SensorsAnalytics.trackWithPairs(
                            "appealButtonClick",
                            "viewFromString" to (if (forbidType.isForeverForbid)
                                "永久封禁页面" else
                                "封禁页面")
                        )
                        viewModel.launchWXMiniApp(forbidType)
                    } catch (e: Exception) {
                        ErrorReporter.report(e)
                    }
                }
            }
            it.actionButton.apply {
                // Shown only for permanent or rejected types. Permanent gets the appeal label;
                // rejected keeps the label set above.
                isVisible = forbidType.isForeverForbid || forbidType.isRejectUnBlock
                if (forbidType.isForeverForbid) {
                    text = "我要申诉"
                }
            }.setDebouncedClickListener {
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    try {
                        SensorsAnalytics.trackWithPairs(
                            "appealButtonClick",
                            "viewFromString" to (if (forbidType.isForeverForbid)
                                "永久封禁页面" else
                                "封禁页面")
                        )
                        // Under a loading dialog, the fetched user info decides the route:
                        // isToFaceAuth goes to face auth, otherwise it goes to step 2 with the
                        // user's fixIdentityType.
                        ActionDialogFragment().showLoading(childFragmentManager) {
                            val userInfo = viewModel.fetchUserInfo()
                            if (userInfo.isToFaceAuth) {
                                navigateToFaceAuth(forbidType)
                            } else {
                                findNavController().navigateWithForwardAnim(AuthFragmentDirections.actionToStep2(
                                        userInfo.fixIdentityType
                                    )
                                )
                            }

                        }
                    } catch (e: Exception) {
                        ErrorReporter.report(e)
                    }
                }

            }
            it.thirdButton.apply {
                // Shown only for the rejected type; it opens the same mini app as the first
                // button.
                isVisible = forbidType.isRejectUnBlock
            }.setDebouncedClickListener {
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    try {
                        SensorsAnalytics.trackWithPairs(
                            "appealButtonClick",
                            "viewFromString" to (if (forbidType.isForeverForbid)
                                "永久封禁页面" else
                                "封禁页面")
                        )
                        viewModel.launchWXMiniApp(forbidType)
                    } catch (e: Exception) {
                        ErrorReporter.report(e)
                    }
                }
            }
            
            it.titleText.apply {
                // The title text serves as the butler link only for the hidden-card type.
                isVisible = forbidType.isHideCardForbid
            }.setDebouncedClickListener {
                viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        // Takes the first emitted butler state; a null state ends the coroutine
                        // with no action. Dismissed adds a butler, Navigate opens customer
                        // service, and any other state opens the mini app.
                        val butlerState = viewModel.observeButlerState().first()
                        when (butlerState ?: return@launch) {
                            ButlerStrategy.Dismissed -> viewModel.addButler()
                            is ButlerStrategy.Navigate -> findNavController().navigateToCustomerService()
                            else -> viewModel.launchWXMiniApp(forbidType)
                        }
                    } catch (e: Exception) {
                        ErrorReporter.report(e)
                    }
                }
            }
        }
    }

    private fun addFaceResultListener(forbidType: ForbidType) {
        // Removes any earlier listener, so only the one holding this forbidType handles the next
        // result.
        clearFragmentResultListener("KEY_TO_FACE_AUTH_RESULT")
        setFragmentResultListener("KEY_TO_FACE_AUTH_RESULT") { key: String, bundle: Bundle ->
            val resultCode = bundle.getInt(key, 0)
            faceAuthPassed = resultCode == 100
            // Deferred until RESUMED, so re-rendering and navigation happen once this page is in
            // front again.
            lifecycleScope.launchWhenResumed {
                try {
                    binding?.let { it1 -> bindForbidInfo(it1, forbidType) }
                    // On a pass, only the re-render happens.
                    if (faceAuthPassed) return@launchWhenResumed

                    // Code 200 sends permanent or rejected types to step 2 with fresh user info
                    // and opens the mini app for all others; any other code, such as 0, only
                    // re-renders.
                    when (bundle.getInt("KEY_TO_FACE_AUTH_RESULT")) {
                        200 -> {
                            if (forbidType.isForeverForbid || forbidType.isRejectUnBlock) {
                                // go to edit info page
                                val userInfo = viewModel.fetchUserInfo()
                                findNavController().navigateWithForwardAnim(AuthFragmentDirections.actionToStep2(
                                        userInfo.fixIdentityType
                                    )
                                )
                                return@launchWhenResumed
                            }
                            viewModel.launchWXMiniApp(forbidType)
                        }
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
    }

    private fun bindForbidInfo(binding: ButtonPanelBinding, forbidType: ForbidType) {
        // A passed face auth overrides every ban-specific message.
        if (faceAuthPassed) {
            binding.nameText.text = "请确保姓名、身份证号、本人照片为同一个人，并且在拍摄照片时保证光线充足。"
        } else {
            // A non-empty message from the type is formatted as HTML and used. Otherwise the first
            // matching flag picks a fixed text in this order: stop-phone, empty-phone, permanent,
            // waiting, rejected, hidden-card, then a default. That fallback is also passed through
            // formatHtml.
            binding.nameText.text = forbidType.message?.takeIf { it.isNotEmpty() }?.let {
                TextFormatter.formatHtml(it)
            } ?: when {
                forbidType.isStopPhoneForbid -> "您的手机号正处于停机状态，其他用户将无法与您联系。为保证所有用户的使用体验，「成家相亲」已对您进行封禁处理。若您已充值话费，可以点击下方按钮进行解封。"
                forbidType.isEmptyPhoneForbid -> "您的手机号码是空号，存在安全风险，「成家相亲」已对您进行封禁处理。您可以点击下方按钮，通过换绑手机号继续使用「成家相亲」。"
                forbidType.isForeverForbid -> "您的账号出现异常,目前已禁止使用"
                // For a waiting type, isSubmit chooses between the just-submitted text and the
                // still-reviewing text.
                forbidType.isWaitingAuditing -> if (forbidType.isSubmit)
                    "申诉信息提交成功，工作人员将会在1-3个工作日内进行核，审核通过后您可正常使用平台。"
                else "信息正在审核中，工作人员将在1-3个工作日内进行审核，审核通过后可正常使用平台。"

                forbidType.isRejectUnBlock -> "很抱歉，由于您的资料未通过安全审核，已将您的账号永久封禁，平台无法继续为您服务。"
                forbidType.isHideCardForbid -> "注意到您的孩子已找到对象，已将您的相亲卡隐藏，如需解除请联系管家"
                else -> "您的账号出现异常,为保护您的账号安全，目前已禁止使用，需要您填写相关信息确认是您本人在使用该平台。"
            }.let { msg -> TextFormatter.formatHtml(msg) }
        }
        // The icon follows the same precedence: face auth passed first, then waiting and
        // submitted, then waiting, then hidden-card with resource id 0, which leaves the view
        // without a drawable, then the forbidden icon.
        binding.iconImage.setImageResource(
            when {
                faceAuthPassed -> DrawableResources.faceAuthHintIcon

                forbidType.isWaitingAuditing && forbidType.isSubmit -> DrawableResources.auditSubmittedIcon
                forbidType.isWaitingAuditing -> DrawableResources.auditingIcon
                forbidType.isHideCardForbid -> 0
                else -> DrawableResources.forbiddenIcon
            }
        )
    }

    private fun navigateToFaceAuth(forbidType: ForbidType) {
        // The listener is registered before navigating so the face-auth result returns to this
        // page. The page name marks the flow as permanent or ordinary.
        addFaceResultListener(forbidType)
        findNavController().navigateWithForwardAnim(MainNavDirections.faceAuthDirections(
                pageName = (if (forbidType.isForeverForbid) {
                    "永久"
                } else {
                    "普通"
                }) + "封禁人脸识别"
            )
        )
    }
}
