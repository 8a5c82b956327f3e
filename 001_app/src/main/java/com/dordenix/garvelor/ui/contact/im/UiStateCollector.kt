/*
 * Applies one IMViewModel UI state to the chat screen. Page data binds the views, sets the guide
 * overlays and submits the message list. An error shows the load-error view with a message chosen
 * by exception type. An illegal-user error shows a toast and leaves the screen, and loading shows
 * the loading view. Any other state is ignored.
 */
package com.dordenix.garvelor.ui.contact.im

import android.view.View
import androidx.navigation.fragment.findNavController
import app.binding.FragmentAnimBinding
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ToastUtils
import java.io.IOException

internal suspend fun collectUiState(
    fragment: IMFragment,
    binding: FragmentAnimBinding,
    adapter: ImAdapter,
    state: IMViewModel.IMUiState
) {
    when (state) {
        is IMViewModel.IMUiState.IMPageData -> {
            binding.root.waitBlockAnim()
            val glide = Glide.with(fragment)
            fragment.run {
                bindUiData(binding, glide, state)
            }
            // The child-detail guide takes precedence: while it shows, the send-photo guide stays
            // hidden whatever sendImageGuide says.
            if (state.isShowGuide) {
                binding.clChildDetailGuide.visibility = View.VISIBLE
                binding.vChildDetailGuide.visibility = View.VISIBLE
                binding.clSendPhotoGuide.visibility = View.GONE
            } else {
                binding.clChildDetailGuide.visibility = View.GONE
                binding.vChildDetailGuide.visibility = View.GONE
                binding.clSendPhotoGuide.visibility = if (state.sendImageGuide) View.VISIBLE else View.GONE
            }
            adapter.submitList(state.itemList)
        }

        is IMViewModel.IMUiState.Error -> {
            // I/O failures get a fixed network message; other errors use their own message, or a
            // fallback text when that is null.
            val msg = when (val th = state.e) {
                is IOException -> "网络异常，请检查网络后重试"
                else -> th.message ?: "加载失败"
            }
            fragment.run {
                showLoadError(binding, msg)
            }
        }

        is IMViewModel.IMUiState.IllegalUserError -> {
            ToastUtils.showShort(state.e.message)
            fragment.findNavController().navigateUp()
        }

        is IMViewModel.IMUiState.Loading -> {
            fragment.run {
                showLoadingState(binding)
            }
        }

        else -> {}
    }
}
