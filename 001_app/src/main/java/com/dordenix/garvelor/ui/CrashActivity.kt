package com.dordenix.garvelor.ui

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import app.binding.ButtonRowBinding
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.b_2
import app.net.CommonUtils

class CrashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ButtonRowBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra shows and copies an empty string.
        val crash = intent.getStringExtra("extra_crash").orEmpty()
        binding.imageButton.setOnClickListener(::onBackClicked)
        binding.button.setOnClickListener { onCopyClicked(crash) }
        binding.label.text = crash
        // Back presses run b_2.a() instead of the default finish.
        onBackPressedDispatcher.addCallback {
            b_2.a()
        }
    }

    /**
     * Goes through the dispatcher so the button and system back share the callback above.
     */
    fun onBackClicked(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    fun onCopyClicked(crash: String) {
        try {
            CommonUtils.copyToClipboard(applicationContext, crash)
            ToastUtils.x("复制成功")
        } catch (e: Exception) {
            ToastUtils.x("复制失败")
        }
    }

    companion object
}
