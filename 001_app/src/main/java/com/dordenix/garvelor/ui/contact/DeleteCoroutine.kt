/*
 * Deletes one chat message from the IM fragment by passing DeleteMessageCoroutine as the block to
 * a progress dialog. Other failures go to ErrorHandler with the fragment's context, and success
 * triggers nothing further here.
 */
package com.dordenix.garvelor.ui.contact

import com.dordenix.garvelor.ui.contact.im.IMFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.dialog.ActionDialogFragment as ProgressDialogFragment
import app.ui.ext.showLoading as showAndAwait
import im.message.IMMessage as ChatMessage
import app.error.ErrorReporter as ErrorHandler

/**
 * 删除协程处理类
 * 显示进度框并执行删除
 */
class DeleteCoroutine(
    private val fragment: IMFragment,
    private val message: ChatMessage
) {
    // 让类本身可执行
    suspend operator fun CoroutineScope.invoke() {
        try {
            // 显示进度框 & 执行逻辑
            ProgressDialogFragment().showAndAwait(
                manager = fragment.childFragmentManager,
                block = DeleteMessageCoroutine(fragment, message)::invoke
            )

        } catch (e: CancellationException) {
            // Rethrown ahead of the Exception catch, so a cancelled scope is not reported as a
            // failed delete.
            throw e
        } catch (e: Exception) {
            // 错误处理
            ErrorHandler.handle(fragment.requireContext(), e)
        }
    }
}
