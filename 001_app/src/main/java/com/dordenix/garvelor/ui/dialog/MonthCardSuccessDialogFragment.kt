/*
 * Shows a frameless dialog after a monthly membership purchase: the description and badge come
 * from the navigation arguments, and the user's avatar and name load once the fragment starts.
 * Tapping the button or anywhere on the root calls onContactClick. If there is no positive
 * targetId, it closes the dialog, posts a feed tab message and opens MainActivity. Otherwise it
 * loads membership info and the contact behind a loading dialog, then navigates to the contact
 * screen with them.
 */
package com.dordenix.garvelor.ui.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.FragmentMonthCardSuccessBinding
import com.bumptech.glide.Glide
import com.dordenix.garvelor.R
import com.dordenix.garvelor.ui.MainActivity
import base.BaseDialogFragment
import dialogs.MonthCardSuccessArgs
import dialogs.MonthCardSuccessDirections
import app.error.ErrorReporter as ErrorHandler
import event.LoopMessage
import app.ui.ext.showLoading as showWhile
import ext.user_avatar
import app.dialog.ActionDialogFragment as LoadingDialog
import message.TabMessage
import app.ext.navigateSafely as safeNavigate
import org.greenrobot.eventbus.EventBus
import convert.StringSanitizer
import vip.VipLevelUtil

/**
 * 包月会员成功界面
 */
class MonthCardSuccessDialogFragment : BaseDialogFragment() {

    private val viewModel by viewModels<MonthCardSuccessViewModel>()
    /**
     * Holds the navigation arguments (targetId, vipType, extraViewCount, source and extraParam)
     * that drive the text, the badge and the contact request.
     */
    private val userViewModel by navArgs<MonthCardSuccessArgs>()

    init {
        // Runs in init because setStyle must be called before the dialog is created;
        // STYLE_NO_FRAME drops the default dialog frame.
        setStyle(STYLE_NO_FRAME, R.style.MonthCardSuccessDialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentMonthCardSuccessBinding.inflate(inflater, container, false)
        binding.apply {
            btnContact.setOnClickListener {
                onContactClick(it)
            }
            root.setOnClickListener {
                onContactClick(it)
            }
            ivAvatar.user_avatar()
            // vipType 3 is checked first, so extraViewCount is ignored for it; for example,
            // vipType 2 with extraViewCount 5 gets the second line with 5 filled in.
            tvDesc.text =
                if (userViewModel.vipType == 3) "会员权益无时间限制\n子女结婚退全款"
                else if (userViewModel.extraViewCount > 0) "您可查看所有人手机号码\n每天多看${userViewModel.extraViewCount}位相亲对象"
                else "您可查看所有人手机号码"
            val vipLevel=VipLevelUtil.of(userViewModel.vipType)
            // Gold is tested before super, and every other level falls through to the medium
            // badge.
            if (VipLevelUtil.isGold(vipLevel)){
                binding.ivBadge.setImageResource(R.drawable.img_badge_gold)
            }else if (VipLevelUtil.isSuper(vipLevel)){
                binding.ivBadge.setImageResource(R.drawable.img_badge_super)
            }else{
                binding.ivBadge.setImageResource(R.drawable.img_badge_medium)
            }
            lifecycleScope.launchWhenStarted {
                // If the call or its data is null, the coroutine ends and the avatar set by
                // user_avatar stays in place.
                val userInfo = viewModel.getUserInfo()?.data ?: return@launchWhenStarted
                Glide.with(this@MonthCardSuccessDialogFragment)
                    .load(userInfo.avatar).into(ivAvatar)
                tvName.text = StringSanitizer.sanitize(userInfo.name)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * 联系对方
     */
    fun onContactClick(view: View) {
        val tDid = userViewModel.targetId
        // A targetId of zero or less means no one to contact, so this branch sends the user to the
        // main screen instead.
        if (tDid <= 0) {
            // Checks isShowing first so dismiss is only called while the dialog is visible.
            if (requireDialog().isShowing) {
                requireDialog().dismiss()
            }
            EventBus.getDefault().post(
                LoopMessage(TabMessage(null, "feed", 0, null))
            )
            //查看更多
            startActivity(Intent(requireContext(), MainActivity::class.java))
            return
        }
        lifecycleScope.launchWhenCreated {
            try {
                // Loads the member info and contact while the loading dialog is shown
                val direction = LoadingDialog().showWhile(childFragmentManager) {
                    // A null info throws, so the catch handles it and no navigation happens.
                    val info = viewModel.getMonthCardDialogInfo() ?: throw Exception("会员信息为空")
                    val contact = viewModel.loadContact(
                        userViewModel.targetId,
                        StringSanitizer.format(userViewModel.source)
                    )
                    MonthCardSuccessDirections.actionToContact(
                        userViewModel.targetId,
                        info,
                        contact,
                        userViewModel.source,
                        userViewModel.extraParam
                    )
                }
                // Navigation runs only after the loading block returns its direction.
                findNavController().safeNavigate(direction)
            } catch (e: Exception) {
                // Any exception from loading or navigation is passed here, so none escapes the
                // coroutine.
                ErrorHandler.handle(requireContext(), e)
            }
        }
    }




}
