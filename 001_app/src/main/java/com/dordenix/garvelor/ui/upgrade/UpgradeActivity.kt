/*
 * Shows an update prompt with two buttons and reports its display and each button click to
 * analytics, tagged forced or optional. The mode comes from the boolean extra that createIntent
 * stores under KEY. In forced mode the close button is hidden and the message text is replaced.
 * The back key is disabled in both modes.
 */
package com.dordenix.garvelor.ui.upgrade

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import app.binding.TwoButtonTextBinding
import app.data.repository.SensorsAnalytics
import app.ui.ViewHelper
import util.canHandleIntent
import com.blankj.utilcode.util.ToastUtils

class UpgradeActivity : AppCompatActivity() {
    private val binding by lazy {
        TwoButtonTextBinding.inflateDefault(layoutInflater)
    }
    /**
     * Derived lazily from isForced, which is declared below. A launch without the extra reads as
     * false, so it is reported as optional.
     */
    private val updateType: String by lazy {
        if (isForced) "forced" else "optional"
    }
    private val isForced: Boolean by lazy {
        intent.getBooleanExtra(KEY, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        SensorsAnalytics.trackEvent("forceUpdateExpose", "type" to updateType)

        if (isForced) {
            // 强制更新
            binding.leftButton.visibility = View.GONE
            binding.firstText.text = "您当前的版本过低,请前往应用商店更新至最新版本"
        }

        ViewHelper.run {
            binding.rightButton.setDebouncedClickListener {
                try {
                    SensorsAnalytics.trackEvent(
                        "forceUpdate",
                        "type" to updateType,
                        "clickResult" to "update"
                    )
                    // Builds a store details link for this app's own package. If no app can handle
                    // it, or starting it throws, the same toast is shown instead.
                    val uri =
                        Uri.parse("market://details?id=" + packageName)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    if (intent.canHandleIntent()) {
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort("本机未安装应用市场")
                    }
                } catch (e: Exception) {
                    ToastUtils.showShort("本机未安装应用市场")
                }
            }
            binding.leftButton.setDebouncedClickListener {
                SensorsAnalytics.trackEvent(
                    "forceUpdate",
                    "type" to updateType,
                    "clickResult" to "close"
                )
                // Closing only finishes this activity; the back key cannot, because of the empty
                // callback registered below.
                finish()
            }
        }
        //禁止返回键
        onBackPressedDispatcher.addCallback(this) {}
    }

    companion object {
        /**
         * Callers choose the mode here; this flag is the only extra the activity reads.
         */
        fun createIntent(context: Context, isForced: Boolean): Intent {
            return Intent(context, UpgradeActivity::class.java).apply {
                putExtra(KEY, isForced)
            }
        }

        private const val KEY = "KEY"
    }
}
