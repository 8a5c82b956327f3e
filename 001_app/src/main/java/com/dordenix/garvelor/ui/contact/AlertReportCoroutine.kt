package com.dordenix.garvelor.ui.contact

import androidx.navigation.fragment.findNavController
import directions.ToastDirections
import kotlinx.coroutines.CoroutineScope
import dialog.showAndAwait
import progress.ProgressDialogFragment
import model.ChatMessage
import error.ErrorHandler
import analytics.AnalyticsTracker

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
        // The success toast is reached only if showAndAwait returns normally. Any exception skips
        // it and goes to ErrorHandler.
        try {
            // Logged before the request, so this event counts every attempt, including failed
            // ones.
            AnalyticsTracker.logEvent("imReport", "resultString" to "toReport")
            // 显示进度框 & 执行逻辑
            ProgressDialogFragment().showAndAwait(
                manager = fragment.childFragmentManager,
                action = AlertMessageSendCoroutine(fragment, message)::invoke
            )

            // 成功提示
            fragment.findNavController().navigate(
                ToastDirections.actionToResult(
                    "",
                    "举报成功！我们会认真审核，若情况属实我们会进行处理"
                )
            )

        } catch (e: Exception) {
            // 错误处理
            ErrorHandler.handle(fragment.requireContext(), e)
        }
    }
}
