/*
 * Lets the web page pick an image from the gallery and receive its content. uploadImage starts a
 * pick intent through a launcher that is registered when this object is built. The callback takes
 * the first returned uri and copies it into a fixed file in filesDir. It reads that file through
 * jsContext while a loading dialog is shown, and sends the result to the page as uploadImage. A
 * cancelled pick, missing data, an unreadable uri or a failed copy all end without any reply to
 * the page.
 */
package com.dordenix.garvelor.utilities.web

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.net.UriUtils
import app.ui.ext.showLoading
import extensions.canResolve
import extensions.copyStreamToFile
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.ui.WebActivity
import java.io.File

@Keep
class JSUploadImage(
    val activity: WebActivity,
    val jsBridge: JSBridge,
    val jsContext: JSContext,
) {

    private val uploadImageResult =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val data = it.data ?: return@registerForActivityResult
            val uris = UriUtils.extractUris(data) ?: return@registerForActivityResult
            // If several images come back, only the first one is used.
            val uri = uris.firstOrNull() ?: return@registerForActivityResult
            // The work waits until the activity is at least CREATED.
            activity.lifecycleScope.launchWhenCreated {
                try {
                    // A null stream ends the call. The file name is fixed, so each upload
                    // overwrites the previous copy.
                    activity.contentResolver.openInputStream(uri)?.use { inputStream ->
                        val file = File(activity.filesDir, "temp_upload.png")
                        // A false result from the copy skips the read and the reply.
                        if (file.copyStreamToFile(inputStream)) {
                            // result is whatever showLoading returns after running the read.
                            val result = ActionDialogFragment().showLoading(activity.supportFragmentManager) {
                                jsContext.readFileContent(file)
                            }
                            jsBridge.loadJS("uploadImage", result)
                        }
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }

    fun uploadImage(action: String, data: String?) {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // When no app can handle the pick, a toast is shown instead of launching.
        if (intent.canResolve()) {
            uploadImageResult.launch(intent)
        } else {
            ToastUtils.showShort("选择图片功能不可见")
        }
    }

}
