/*
 * Shows the personal-centre screen, which holds the profile panel and the membership card.
 * onCreateView inflates the binding and attaches every tap handler; these navigate, post to
 * EventBus, start WeChat binding or send a share request. onViewCreated reloads the profile on
 * every resume and collects two view-model flows. Profile state shows one of the activation, login
 * or child-card panels, and VIP state shows the member or non-member card. The binding lives only
 * from onCreateView to onDestroyView, and every render method takes it as a parameter instead of
 * reading the field.
 */
package ui.profile

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.RequestManager
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.NavActions
import com.dordenix.garvelor.ui.wx.WxBindActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import app.binding.DetailScreenBinding
import app.butler.ButlerManager
import app.child.Child
import app.child.VipLevel
import app.data.repository.SensorsAnalytics
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.ext.glideWith
import app.ext.navigateSafely
import app.ext.navigateToCustomerService
import app.ext.navigateToPage
import app.ext.navigateWithForwardAnim
import app.home.banner.UserInfoViewHolder
import app.nav.params.SourceParam
import app.res.ColorResources
import app.res.NavActions as ModuleNavActions
import app.res.ResourceIds
import app.ui.ext.setLightNavigationBar
import app.ui.ext.showLoading
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Locale

/** 个人中心（“我的”页面）包含个人信息/Vip卡片 */
class ProfileSelfFragment : HiltFragmentBase() {
    /**
     * Non-null only between onCreateView and onDestroyView; code that runs outside that window
     * must not rely on it.
     */
    private var binding: DetailScreenBinding? = null
    /**
     * The view model is scoped to this fragment, so it survives view recreation but not removal of
     * the fragment.
     */
    private val viewModel by viewModels<UserPhoto>()
    /**
     * Registered in a field initializer because activity-result launchers must exist before the
     * fragment is created. RESULT_OK refreshes the view model; any other result, cancel included,
     * opens customer service instead.
     */
    private val wxBindLauncher = registerForActivityResult<Intent, ActivityResult>(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
        } else {
            // Runs on the fragment's own lifecycleScope, not the view's, so navigation waits until
            // the fragment is at least CREATED.
            lifecycleScope.launchWhenCreated { findNavController().navigateToCustomerService() }
        }
    }
    private var activationAnimator: Animator? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val binding = DetailScreenBinding.inflate(inflater, container, false)
        this.binding = binding
        // Listeners are attached once per inflated view and capture this binding instance.
        bindClickListeners(binding)
        return binding.root
    }

    private fun bindClickListeners(binding: DetailScreenBinding) {
        binding.closeButton.setOnClickListener {
            findNavController().navigateSafely(NavActions.actionOnlyB1())
        }
        binding.secondButton.setOnClickListener {
            findNavController().navigateWithForwardAnim(NavActions.actionToEditInfo("profile"))
        }
        binding.thirdButton.setOnClickListener {
            findNavController().navigateToPage("editCardInfo")
        }
        binding.brandText.setOnClickListener {
            findNavController().navigateToPage("profile")
        }
        binding.firstButton.setOnClickListener {
            findNavController().navigateSafely(NavActions.actionOnlyC1C2())
        }
        binding.vCard.setOnClickListener {
            // The state is read once at tap time. Only ChildCardState navigates, using its
            // childId; any other state makes the tap do nothing.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                val currentState = viewModel.profileState.value
                (currentState as? UserPhoto.ProfileUiState.ChildCardState)?.let {
                    findNavController().navigateWithForwardAnim(
                        NavActions.actionToChildDetail(
                            it.child.childId,
                            CallTrackParam("profile")
                        )
                    )
                }
            }
        }
        binding.vNoVip.setOnClickListener {
            // Both VIP cards track the same event. They differ only in the from value posted on
            // the default EventBus: "my" here and "profileCard" below.
            SensorsAnalytics.trackWithParams(
                "openVip", "skipType" to "openVip"
            )
            EventBus.getDefault().post(
                SourceParam(from = "my")
            )
        }
        binding.vVip.setOnClickListener {
            SensorsAnalytics.trackWithParams(
                "openVip", "skipType" to "openVip"
            )
            EventBus.getDefault().post(
                SourceParam(from = "profileCard")
            )
        }
        binding.leftColumn.setOnClickListener {
            findNavController().navigateWithForwardAnim(NavActions.actionOnlyF())
        }

        binding.actionRow.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                try {
                    // first() suspends until the strategy flow yields one value, then stops
                    // collecting. Dismissed only refreshes. Hidden starts WeChat binding, whose
                    // result goes to wxBindLauncher. Navigate opens customer service. A thrown
                    // exception is reported rather than crashing the tap.
                    val strategy = viewModel.butlerStrategy.first()
                    when (strategy) {
                        ButlerManager.ButlerStrategy.Dismissed -> {
                            viewModel.refresh()
                        }

                        ButlerManager.ButlerStrategy.Hidden -> {
                            wxBindLauncher.launch(WxBindActivity.createIntent(requireContext()))
                        }

                        is ButlerManager.ButlerStrategy.Navigate -> {
                            findNavController().navigateToCustomerService()
                        }
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
        binding.rightColumn.setOnClickListener {
            // launchWhenResumed pauses the block while the fragment is not resumed, so the loading
            // dialog is only shown on a visible screen.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                //分享应用
                try {
                    val fragment = ActionDialogFragment()
                    // showLoading displays the dialog while the block builds a share request with
                    // the application context, and returns that request as a BaseReq. The request
                    // is sent and shareApp is tracked only if building it did not throw.
                    val req: BaseReq = fragment.showLoading(
                        childFragmentManager,
                        block = { viewModel.createShareRequest(requireContext().applicationContext) }
                    )
                    viewModel.sendShareRequest(req)
                    SensorsAnalytics.track("shareApp")
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
        binding.centerColumn.setOnClickListener {
            // The entry is marked as clicked before navigating away.
            viewModel.markEntryClicked()
            findNavController().navigateWithForwardAnim(NavActions.actionOnlyA1())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animator and the binding are dropped here because the fragment can outlive its view.
        // Holding them would keep the destroyed view hierarchy alive.
        activationAnimator?.cancel()
        activationAnimator = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so returning from another screen restores the light
        // navigation bar.
        setLightNavigationBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns without doing anything if onCreateView did not set the binding.
        val binding = binding ?: return
        val childInfoBinding = binding.includeFooter
        // Routes the four taps from the child-info footer to destinations. Both edit-child routes
        // open the same screen and differ only in the tab passed, EDIT_DESC or EDIT_UPLOAD_PHOTO.
        val userInfoUpdateManager = object : UserInfoViewHolder.UserInfoListener {
            override fun onRealNameClick(child: Child) {
                findNavController().navigateWithForwardAnim(ModuleNavActions.actionToRealName("profile"))
            }

            override fun onEmptyFamilyInfoClick(child: Child) {
                findNavController().navigateWithForwardAnim(
                    NavActions.actionToEditChild(entrancePage = "profile", tab = "EDIT_DESC")
                )
            }

            override fun onRootClick(child: Child) {
                findNavController().navigateWithForwardAnim(
                    NavActions.actionToChildProfile(child.childId, CallTrackParam("profile"))
                )
            }

            override fun onPhotoClick(child: Child) {
                findNavController().navigateWithForwardAnim(
                    NavActions.actionToEditChild(entrancePage = "profile", tab = "EDIT_UPLOAD_PHOTO")
                )
            }
        }
        // One holder is created per view and reused for every ChildCardState emission below.
        val userInfoViewHolder =
            UserInfoViewHolder(childInfoBinding, userInfoUpdateManager)
        //资料更新
        viewLifecycleOwner.lifecycleScope.launch {
            // loadProfile runs each time the view lifecycle reaches RESUMED and is cancelled when
            // it drops below, so coming back to the screen reloads the profile.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.loadProfile()
            }
        }
        //用户信息回填
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                // collectLatest cancels an unfinished render when a newer state arrives. All three
                // panels are hidden first so that exactly one is shown. States that fall to else
                // leave all three hidden.
                viewModel.profileState.collectLatest { uiState ->
                    binding.vLogin.isVisible = false
                    binding.vCard.isVisible = false
                    binding.vActivation.isVisible = false
                    when (uiState) {
                        UserPhoto.ProfileUiState.ActivationState -> showActivationView(binding)
                        is UserPhoto.ProfileUiState.LoginState -> renderLoginState(binding, uiState)
                        is UserPhoto.ProfileUiState.ChildCardState -> renderChildCard(
                            binding, uiState, glideWith(), userInfoViewHolder
                        )
                        else -> {}
                    }
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
        //会员卡信息回填
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                // The VIP card is rendered independently of the profile panel, from its own flow,
                // with the same cancel-on-new-value behaviour.
                viewModel.vipCardState.collectLatest { it ->
                    renderVipState(binding, it)
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
        // Scales from 100% to 90% around the view centre (pivots 0.5, 0.5 relative to itself).
        // With 2000 ms and infinite REVERSE repeats, one shrink-and-grow pulse takes 4 s and never
        // stops on its own.
        ScaleAnimation(
            1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 2000
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
        }.let { animation ->
            binding.secondButton.startAnimation(animation)
        }
    }

    private fun showActivationView(binding: DetailScreenBinding) {
        binding.vActivation.isVisible = true
    }

    private fun renderChildCard(
        binding: DetailScreenBinding,
        uiState: UserPhoto.ProfileUiState.ChildCardState,
        glide: RequestManager,
        userInfoViewHolder: UserInfoViewHolder
    ) {
        binding.vCard.isVisible = true
        // The placeholder is shown while the avatar loads.
        glide.load(uiState.user.avatar)
            .placeholder(ResourceIds.avatarPlaceholder)
            .into(binding.avatarImage)
        userInfoViewHolder.bind(glide, uiState.child)
        // An empty tip hides the tip view entirely rather than showing a blank line.
        if (uiState.tip.isNotEmpty()) {
            binding.tvTip.isVisible = true
            binding.tvTip.text = uiState.tip
        } else {
            binding.tvTip.isVisible = false
        }
        // bindWechat values of null and false both count as unbound and show the status.
        binding.tvBindWechatStatus.isVisible = uiState.user.bindWechat != true
        // Hidden only when authentication and realCommit are both 1. For example, authentication 1
        // with realCommit 0 still shows the real-name prompt.
        binding.tvRealName.isVisible =
            !(uiState.child.authentication == 1 && uiState.child.realCommit == 1)
        // A value of 0 means no arrow. Only the end drawable (index 2) is replaced; the start, top
        // and bottom drawables are passed back unchanged.
        var rightDrawableResId =
            if (uiState.showBindWechatArrow) ResourceIds.bindWechatArrow else 0
        binding.tvBindWechatStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
            binding.tvBindWechatStatus.compoundDrawablesRelative[0],
            binding.tvBindWechatStatus.compoundDrawablesRelative[1],
            if (rightDrawableResId == 0) null else
                rightDrawableResId.let { AppCompatResources.getDrawable(binding.tvBindWechatStatus.context, it) },
            binding.tvBindWechatStatus.compoundDrawablesRelative[3]
        )
    }

    private fun renderLoginState(
        binding: DetailScreenBinding, uiState: UserPhoto.ProfileUiState.LoginState
    ) {
        binding.vLogin.isVisible = true
        // status 1 asks the user to bind a phone and status 2 to fill in details; anything else,
        // null included, asks them to register. The status-2 branch leaves infoText as it was
        // before.
        val repairStatus = uiState.status
        when {
            repairStatus == 1 -> {
                binding.thirdButton.text = "绑定手机"
                binding.infoText.text = "绑定手机后,即可查看您的卡片信息"
            }

            repairStatus == 2 -> {
                binding.thirdButton.text = "登记资料"
            }

            else -> {
                binding.thirdButton.text = "立即注册"
                binding.infoText.text = "填写资料，为您推荐孩子本地对象"
            }
        }
    }

    /**
     * Both cards are hidden first. VIPCard shows vVip, NOVIPCard shows vNoVip, and HiddenCard or
     * any other state leaves both hidden.
     */
    private fun renderVipState(binding: DetailScreenBinding, vipCardState: VipCardState) {
        binding.vNoVip.isVisible = false
        binding.vVip.isVisible = false
        if (vipCardState is VipCardState.VIPCard) {
            val freeProductInfo = vipCardState.walletInfo
            val vipLevel = freeProductInfo.vipLevel
            // Joint levels 5 and 3 get "查看权益" (view benefits); every other level gets "会员升级"
            // (upgrade membership).
            val jointVipLevel = VipLevel.jointLevel(vipLevel)
            binding.vVip.isVisible = true
            if (jointVipLevel == 5) {
                binding.subtitleText.text = "查看权益"
            } else if (jointVipLevel == 3) {
                binding.subtitleText.text = "查看权益"
            } else {
                binding.subtitleText.text = "会员升级"
            }
            // Evaluates to true when couponInfo is null or empty. That case shows plain
            // secondary-coloured text with no start icon; otherwise the coupon text is shown in
            // bold.
            if (freeProductInfo.couponInfo?.isEmpty() != false) {
                binding.tvVipContent.text = "暂未开通"
                binding.tvVipContent.typeface = Typeface.DEFAULT
                binding.tvVipContent.setTextColor(
                    ContextCompat.getColor(
                        binding.tvVipContent.context,
                        ColorResources.textSecondary
                    )
                )
                // The start drawable is cleared, undoing a coupon icon set by an earlier emission,
                // while the other three drawables are kept.
                binding.tvVipContent.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    binding.tvVipContent.compoundDrawablesRelative[1],
                    binding.tvVipContent.compoundDrawablesRelative[2],
                    binding.tvVipContent.compoundDrawablesRelative[3]
                )
                val expirationTime =
                    DATE_FORMAT.format(freeProductInfo.vipExpiredTime)
                // This text replaces the one set just above. Levels 5, 3 and 4 show fixed "still
                // active" texts, and any other level shows the expiry date in yyyy.MM.dd followed
                // by "到期".
                binding.tvVipContent.text = when (jointVipLevel) {
                    5 -> "至尊会员升级版持续生效中"
                    3 -> {
                        "至尊会员持续生效中"
                    }

                    4 -> {
                        "超级会员持续生效中"
                    }

                    else -> {
                        "${expirationTime}到期"
                    }
                }
            } else {
                binding.tvVipContent.text = freeProductInfo.couponInfo
                binding.tvVipContent.typeface = Typeface.DEFAULT_BOLD
                binding.tvVipContent.setTextColor(
                    ContextCompat.getColor(
                        binding.tvVipContent.context,
                        ColorResources.textHighlight
                    )
                )
                // The coupon icon is set only when its resource id is non-zero; otherwise the
                // start drawable is cleared.
                binding.tvVipContent.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourceIds.couponIcon.let {
                        if (it != 0) AppCompatResources.getDrawable(
                            binding.tvVipContent.context,
                            it
                        ) else null
                    },
                    binding.tvVipContent.compoundDrawablesRelative[1],
                    binding.tvVipContent.compoundDrawablesRelative[2],
                    binding.tvVipContent.compoundDrawablesRelative[3]
                )
            }
        } else if (vipCardState is VipCardState.NOVIPCard) {
            // Defaults are applied first, then adjusted by style. NO_VIP_APP changes the button
            // text to "去开通", VIP_TRIAL shows "试用中" with "开通正式会员", and other styles keep "去了解".
            binding.vNoVip.isVisible = true
            binding.tvNoVipContent.text = "暂未开通"
            binding.tvNoVipContent.typeface = Typeface.DEFAULT
            binding.tvNoVipContent.setTextColor(
                ContextCompat.getColor(
                    binding.tvNoVipContent.context,
                    ColorResources.textSecondary
                )
            )
            binding.tvNoVipContent.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                binding.tvNoVipContent.compoundDrawablesRelative[1],
                binding.tvNoVipContent.compoundDrawablesRelative[2],
                binding.tvNoVipContent.compoundDrawablesRelative[3]
            )
            binding.titleText.text = "去了解"
            when (vipCardState.style) {
                UserPhoto.VipStatus.NO_VIP_APP -> {
                    binding.titleText.text = "去开通"
                }

                UserPhoto.VipStatus.VIP_TRIAL -> {
                    binding.tvNoVipContent.text = "试用中"
                    binding.titleText.text = "开通正式会员"
                }

                else -> {}
            }
            val couponInfo = vipCardState.walletInfo
            // Without a coupon the method stops here and keeps the defaults. With one, the coupon
            // text replaces the content, including the trial label.
            if (couponInfo.couponInfo?.isEmpty() != false) return
            binding.tvNoVipContent.text = couponInfo.couponInfo
            binding.tvNoVipContent.typeface = Typeface.DEFAULT_BOLD
            binding.tvNoVipContent.setTextColor(
                ContextCompat.getColor(
                    binding.tvNoVipContent.context,
                    ColorResources.textHighlight
                )
            )
            binding.tvNoVipContent.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ResourceIds.couponIcon.let {
                    if (it != 0) AppCompatResources.getDrawable(
                        binding.tvNoVipContent.context,
                        it
                    ) else null
                },
                binding.tvNoVipContent.compoundDrawablesRelative[1],
                binding.tvNoVipContent.compoundDrawablesRelative[2],
                binding.tvNoVipContent.compoundDrawablesRelative[3]
            )
        } else if (vipCardState is VipCardState.HiddenCard) {
        }
    }

    companion object {
        /**
         * One formatter is shared by all instances; it is used only from renderVipState, which
         * runs in lifecycleScope collectors on the main thread.
         */
        private val DATE_FORMAT = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
    }
}
