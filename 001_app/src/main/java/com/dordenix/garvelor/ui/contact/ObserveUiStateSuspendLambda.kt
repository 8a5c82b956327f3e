/*
 * Renders one UI state on the chat screen. Loading and error states show their views, and a finish
 * state shows its text and leaves the screen. A data state binds the profile, shows the guide when
 * needed and submits the message items.
 */
package com.dordenix.garvelor.ui.contact

import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.l_2
import databinding.ImInputBinding
import java.io.IOException

internal class ObserveUiStateSuspendLambda(
    private val fragment: IMFragment,
    private val binding: ImInputBinding,
    private val glide: l_2,
    private val adapter: MessageAdapter,
) {
    suspend fun run(ui: IMViewModel.UI) {
        when (ui) {
            IMViewModel.UI.Loading -> fragment.callShowLoading(binding)
            is IMViewModel.UI.Error -> fragment.callShowError(binding, ui.throwable.let { ex -> if (ex is IOException) "网络异常，请检查网络后重试" else ex.message ?: "加载失败" })
            is IMViewModel.UI.Finish -> {
                ToastUtils.x(ui.info.text)
                fragment.findNavController().navigateUp()
            }
            is IMViewModel.UI.Data -> {
                fragment.callBindProfileState(binding, glide, ui)
                if (ui.shouldShowGuide()) {
                    fragment.callShowGuide(binding)
                }
                adapter.submitList(ui.items())
            }
        }
    }
}
