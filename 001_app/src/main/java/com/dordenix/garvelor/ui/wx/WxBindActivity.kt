package com.dordenix.garvelor.ui.wx

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.nav.params.BindResultEvent
import app.binding.RootLayoutBinding
import app.dialog.ActionDialogFragment
import com.dordenix.garvelor.ui.wx.WxBindActivityModel as WxBindViewModel
import app.ui.ViewHelper
import app.ui.ext.showLoading
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.soda.net.ServerException
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.error.ErrorReporter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class WxBindActivity : Hilt_WxBindActivity() {

    /**
     * Obtained through Hilt's viewModels delegate; it performs both the initial bind request and
     * the token update.
     */
    private val viewModel by viewModels<WxBindViewModel>()

    /**
     * Inflated once on first access; the same root view is the content view and the tap target
     * that closes the screen.
     */
    private val binding by lazy { RootLayoutBinding.inflate(layoutInflater) }

    companion object Launcher {
        fun createIntent(context: Context): Intent =
            Intent(context, WxBindActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Registration here lets onMessageEvent receive the BindResultEvent posted after the bind
        // step; onDestroy unregisters it.
        EventBus.getDefault().register(this)

        lifecycleScope.launch {
            // The bind request runs while a loading dialog is shown; the screen only becomes
            // closable by tapping after bindWechat returns without throwing.
            ActionDialogFragment().showLoading(supportFragmentManager) {
                try {
                    viewModel.bindWechat()
                    with(ViewHelper) {
                        binding.root.setDebouncedClickListener { finish() }
                    }
                } catch (e: Exception) {
                    // Any failure of the bind request ends the screen with RESULT_CANCELED, so the
                    // caller can tell it apart from a completed bind.
                    ErrorReporter.report(e)
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //在微信绑定完成后，完成绑定业务逻辑
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(bindResultEvent: BindResultEvent?) {
        // A missing event or a missing token closes the screen without setting a result here.
        val token = bindResultEvent?.token
        if (token == null) {
            finish()
            return
        }

        lifecycleScope.launch {
            try {
                // The success toast and RESULT_OK are reached only if updateUserWx returns
                // normally; a thrown exception skips straight to the catch.
                ActionDialogFragment().showLoading(supportFragmentManager) {
                    viewModel.updateUserWx(token)
                }
                ToastUtils.showShort("绑定成功")
                setResult(Activity.RESULT_OK)
            } catch (e: Exception) {
                ErrorReporter.report(e)
                if (e is ServerException && e.code == 500106) {
                    //服务端返回500106时也视为成功
                    setResult(Activity.RESULT_OK)
                } else {
                    setResult(Activity.RESULT_CANCELED)
                }
            }
            // Runs after both the success and the failure branches, so the screen always closes
            // once the token update ends.
            finish()
        }
    }
}
