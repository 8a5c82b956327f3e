/*
 * Shows or hides the settings screen's logged-in controls as user values arrive, and sets the bind
 * status row from the user's parent. A null value hides the logout button, vBindWechat and
 * reference3. A non-null value shows them. When the parent is present, bindWechat picks the status
 * text, its color and whether an end arrow is drawn.
 */
package com.dordenix.garvelor.ui.profile

import android.view.View
import androidx.core.content.ContextCompat
import com.dordenix.garvelor.R
import databinding.FragmentSettingBinding
import androidx.appcompat.content.res.AppCompatResources
import kotlinx.coroutines.flow.FlowCollector
import app.profile.UserWithChildren as SpringFestivalResult

class LoginStateCollector(
    private val binding: FragmentSettingBinding
) : FlowCollector<SpringFestivalResult?> {
    /**
     * Visibility is set before the early return. A user whose parent is null still gets the
     * logged-in rows, but the status text keeps whatever the previous emission or the layout set.
     */
    override suspend fun emit(value: SpringFestivalResult?) {
        if(value==null){
            binding.btnLogout.visibility = View.GONE
            binding.vBindWechat.visibility = View.GONE
            binding.reference3.visibility = View.GONE
        }else{
            binding.btnLogout.visibility = View.VISIBLE
            binding.vBindWechat.visibility = View.VISIBLE
            binding.reference3.visibility = View.VISIBLE
        }
        val bindInfo = value?.parent ?: return
        if(bindInfo.bindWechat == true){
            binding.tvBindWechatStatus.text = "已绑定"
            binding.tvBindWechatStatus.setTextColor(ContextCompat.getColor(binding.tvBindWechatStatus.context, R.color.fg_brand))
            // compoundDrawablesRelative is ordered start, top, end, bottom. This call keeps slots
            // 0, 1 and 3 and clears only the end slot, so a bound account shows no arrow.
            binding.tvBindWechatStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                binding.tvBindWechatStatus.compoundDrawablesRelative[0],
                binding.tvBindWechatStatus.compoundDrawablesRelative[1],
                null,
                binding.tvBindWechatStatus.compoundDrawablesRelative[3],
            )
        }else{
            binding.tvBindWechatStatus.text = "未绑定微信"
            binding.tvBindWechatStatus.setTextColor(ContextCompat.getColor(binding.tvBindWechatStatus.context, R.color.fg_placeholder))
            // Here the end slot gets the 16px right arrow, and the other three slots stay as they
            // were.
            binding.tvBindWechatStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                binding.tvBindWechatStatus.compoundDrawablesRelative[0],
                binding.tvBindWechatStatus.compoundDrawablesRelative[1],
                AppCompatResources.getDrawable(binding.tvBindWechatStatus.context, R.drawable.vd_arrow_right_16px),
                binding.tvBindWechatStatus.compoundDrawablesRelative[3],
            )
        }
    }
}
