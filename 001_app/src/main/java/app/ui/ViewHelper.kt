/*
 * Collects view utilities: a click listener that ignores repeat clicks within an interval, a phone
 * dialer that reports failures instead of throwing, and builders for several confirmation dialogs.
 * Each extension function also has a plain-argument form for callers that pass the receiver
 * explicitly. Click and dialog-button events are forwarded to SensorsDataAutoTrackHelper by hand.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.os.SystemClock
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.dialog.ConfirmDialogFragment
import app.phone.dial
import app.error.ErrorReporter
import app.res.ResourceIds
import app.res.StringResources
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

object ViewHelper {

    /**
     * 为当前的[View]设置点击监听[OnClickListener]，添加了屏蔽连续多次点击的逻辑
     * @param interval 允许多次点击的间隔，默认为1000毫秒
     */
    fun View.setDebouncedClickListener(
        interval: Long = 1000L,
        block: () -> Unit,
    ) = setOnClickListener {
        // The time of the last accepted click is kept in the view's tag, so the debounce state
        // belongs to each view; with no tag the value reads 0 and the first click passes.
        val currentTime = SystemClock.elapsedRealtime()
        val lastClickTime = this.getTag(ResourceIds.clickTimeTag) as? Long ?: 0L
        // For example, with interval 1000, a last accepted click at 5000 and a new click at 5600,
        // the gap is 600, which is below 1000, so block is skipped but the click is still tracked.
        if (currentTime - lastClickTime < interval) {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            return@setOnClickListener
        }
        // Only accepted clicks update the tag, so ignored clicks do not extend the window.
        this.setTag(ResourceIds.clickTimeTag, SystemClock.elapsedRealtime())
        block()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    /** The same, called as ViewHelper.setDebouncedClickListener(view) { ... }. */
    @JvmName("setDebouncedClickListenerOf")
    fun setDebouncedClickListener(view: View, interval: Long = 1000L, block: () -> Unit) =
        view.setDebouncedClickListener(interval, block)

    fun Context.callPhone(phone: String?) {
        try {
            // error throws an IllegalStateException, which the catch below reports to
            // ErrorReporter without sending it to Crashlytics.
            if (phone.isNullOrBlank()) {
                error("空电话号码")
            }
            dial(phone)
        } catch (e: Exception) {
            // When no activity can handle the call, a new exception is reported instead of the
            // original one.
            if (e is ActivityNotFoundException) {
                ErrorReporter.report(RuntimeException("无法拨打电话"))
            } else {
                // Every other exception goes to Crashlytics as well as to ErrorReporter.
                if (e !is IllegalStateException) {
                    Firebase.crashlytics.recordException(e)
                }
                ErrorReporter.report(e)
            }
        }
    }

    fun showDeleteContactDialog(context: Context, callback: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context, StringResources.alertDialogTheme)
            .setMessage("将此人从收藏联系人中删除")
            .setNegativeButton("取消", null)
            .setPositiveButton("删除此人", callback).show()
    }

    fun showPaymentConfirmDialog(
        context: Context,
        positive: (DialogInterface, Int) -> Unit,
    ): AlertDialog = AlertDialog.Builder(context, StringResources.alertDialogTheme)
        .setMessage("订单系统收款略有延迟，支付成功后刷新订单查看结果")
        .setNegativeButton("遇到问题", null)
        .setPositiveButton("支付成功") { dialog, which ->
            positive(dialog, which)
            // Tracking happens after the caller's handler has run.
            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
        }
        .show()

    fun showDisableRecommendDialog(
        context: Context,
        callback: DialogInterface.OnClickListener,
    ) {
        AlertDialog.Builder(context, StringResources.alertDialogTheme)
            .setTitle("关闭个性化推荐")
            .setMessage("关闭后，将不会再为您推荐个性化资料卡，卡片推荐精准度会下降")
            .setNegativeButton("取消", null)
            .setPositiveButton("确定", callback)
            .show()
    }

    fun showUploadPhotoDialog(
        fragmentManager: FragmentManager,
        confirmAction: () -> Unit,
        cancelAction: () -> Unit,
    ) {
        ConfirmDialogFragment().showWithActions(fragmentManager, {
            // The labels are set only when the dialog's binding is non-null at that point.
            it.binding?.run {
                fourthText.text = "您还未上传孩子照片"
                secondText.text = "上传照片后您被联系的概率会提高3-5倍"
                firstText.text = "稍后再说"
                thirdText.text = "立即上传"
            }
        }, confirmAction, cancelAction)
    }
}
