/*
 * Shows the crash text passed in the "extra_crash" extra, lets the user copy it, and exits the
 * whole app on back. The on-screen back button goes through the back dispatcher, so it reaches the
 * same exit callback as a system back press.
 */
package com.dordenix.garvelor.ui

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import app.binding.ButtonRowBinding
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import app.net.CommonUtils

class CrashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ButtonRowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty string, so the text view and copy button still work.
        val crash = intent.getStringExtra("extra_crash").orEmpty()
        binding.imageButton.setOnClickListener(::onBackClicked)
        binding.actionButton.setOnClickListener { onCopyClicked(crash) }
        binding.rowText.text = crash
        // Back presses run AppUtils.exitApp() instead of the default finish.
        onBackPressedDispatcher.addCallback {
            AppUtils.exitApp()
        }
    }

    fun onBackClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    fun onCopyClicked(crash: String) {
        try {
            CommonUtils.copyToClipboard(applicationContext, crash)
            ToastUtils.showShort("复制成功")
        } catch (e: Exception) {
            ToastUtils.showShort("复制失败")
        }
    }

    companion object
}
