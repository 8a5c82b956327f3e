/*
 * Sends the text typed in the IM input box by running SendInputTextCoroutine as the block of a
 * progress dialog. The box is cleared and refocused only if that call returns normally, so the
 * text stays after a failure. An ActivationException leads to the activate screen and any other
 * exception goes to ErrorHandler. In every case the soft keyboard is asked to show again
 * afterwards.
 */
package com.dordenix.garvelor.ui.contact

import com.dordenix.garvelor.ui.contact.im.IMFragment
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.findNavController
import com.dordenix.garvelor.utilities.exceptions.ActivationException
import app.binding.FragmentAnimBinding as ImInputBinding
import com.dordenix.garvelor.ui.contact.im.edContent
import com.dordenix.garvelor.ui.contact.im.ImDirections as ImNavActions
import kotlinx.coroutines.CoroutineScope
import app.dialog.ActionDialogFragment as ProgressDialogFragment
import app.ui.ext.showLoading as showAndAwait
import app.error.ErrorReporter as ErrorHandler
import app.ext.navigateSafely as safeNavigate

/**
 * 输入框文本发送协程类
 */
class InputSubmitCoroutine(private val fragment: IMFragment, private val binding: ImInputBinding) {

    suspend operator fun CoroutineScope.invoke() {
        try {
            // 显示进度框并发送文本
            ProgressDialogFragment().showAndAwait(
                fragment.childFragmentManager,
                block = SendInputTextCoroutine(fragment, binding)::invoke
            )

            // 发送成功后，清空输入框
            binding.edContent.text.clear()
            binding.edContent.requestFocus()

        } catch (e: Exception) {
            // 异常处理
            if (e is ActivationException) {
                fragment.findNavController().safeNavigate(ImNavActions.actionToActivate())
            } else {
                ErrorHandler.handle(
                    fragment.requireContext(),
                    e
                )
            }
        } finally {
            // 无论结果如何都重新弹出软键盘，失败时忽略
            runCatching {
                // runCatching swallows failures here, such as the IllegalStateException that
                // requireContext throws once the fragment is detached, so this cleanup cannot
                // replace the send's own outcome.
                val imm =
                    fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.edContent, 0) // 0 表示直接显示，无标志位
            }
        }
    }
}
