/*
 * Reports one chat message from the IM fragment: it tracks an analytics event, passes
 * AlertMessageSendCoroutine as the block to a progress dialog, and navigates to a tip screen once
 * that call returns. Because invoke is a CoroutineScope extension, callers need a scope as
 * receiver.
 */
package com.dordenix.garvelor.ui.contact

import com.dordenix.garvelor.ui.contact.im.IMFragment
import androidx.navigation.fragment.findNavController
import app.res.NavActions.NavDirectionsFactory as ToastDirections
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.ui.ext.showLoading as showAndAwait
import app.dialog.ActionDialogFragment as ProgressDialogFragment
import im.message.IMMessage as ChatMessage
import app.error.ErrorReporter as ErrorHandler
import analytics.EventTracker as AnalyticsTracker

/**
 * 举报协程处理类
 * 显示进度框并执行举报，成功后给出提示
 */
class AlertReportCoroutine(
    private val fragment: IMFragment,
    private val message: ChatMessage
) {
    // 让类本身可执行
    suspend operator fun CoroutineScope.invoke() {
        try {
            // The event is tracked before the dialog, so it is recorded even when the report
            // fails.
            AnalyticsTracker.track("imReport", "resultString" to "toReport")
            // 显示进度框 & 执行逻辑
            ProgressDialogFragment().showAndAwait(
                manager = fragment.childFragmentManager,
                block = AlertMessageSendCoroutine(fragment, message)::invoke
            )

            // 成功提示
            fragment.findNavController().navigate(
                ToastDirections.commonTip(
                    "",
                    "举报成功！我们会认真审核，若情况属实我们会进行处理"
                )
            )

        } catch (e: CancellationException) {
            // This catch comes before the Exception catch because CancellationException is also an
            // Exception, and cancellation would otherwise be shown as a report error.
            throw e
        } catch (e: Exception) {
            // 错误处理
            ErrorHandler.handle(fragment.requireContext(), e)
        }
    }
}
