/*
 * Saves an image that web content sends as a base64 data URL to the device. downLoadBase64Image
 * parses the JSON payload while a loading dialog is shown, and downLoadPhoto decodes the image on
 * the IO dispatcher. On Android Q and later the bitmap goes straight into the album. Older
 * versions keep the bitmap in pendingBitmap and open the system create-document picker. The
 * picker's result callback then writes that bitmap as a PNG to the chosen URI and clears it.
 */
package com.dordenix.garvelor.utilities.web

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.ui.WebActivity
import app.net.CommonUtils
import app.dialog.ActionDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ImageUtils
import app.error.ErrorReporter
import app.ui.ext.showLoading
import java.util.UUID
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

@Keep
class JsDownloadImage(private val activity: WebActivity) {

    /**
     * Holds the decoded bitmap between opening the picker and its result. It is cleared after a
     * write attempt or a cancel.
     */
    private var pendingBitmap: Bitmap? = null

    private val gson by lazy {
        CommonUtils.buildGson().create()
    }

    /**
     * Registered at construction, because registerForActivityResult must be called before the
     * activity reaches STARTED. This object therefore has to be created early in the activity's
     * lifecycle.
     */
    private val createDocumentLauncher =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val uri = result.data?.data
                uri?.let {
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        try {
                            // With nothing pending, this returns without writing, and the finally
                            // block still clears the field.
                            val bitmap = pendingBitmap ?: return@launch
                            activity.contentResolver.openOutputStream(it)?.use { os ->
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
                            }
                            ToastUtils.showShort("保存成功")
                            // The bitmap is recycled only after compress has finished writing it
                            // out.
                            bitmap.recycle()
                        } catch (e: Exception) {
                            withContext(Dispatchers.Main) {
                                ToastUtils.showShort("保存失败")
                                ErrorReporter.reportError(e)
                            }
                        } finally {
                            pendingBitmap = null
                        }
                    }
                }
            } else {
                // User cancelled, recycle the bitmap
                pendingBitmap?.recycle()
                pendingBitmap = null
            }
        }

    @OptIn(ExperimentalEncodingApi::class)
    private suspend fun downLoadPhoto(payload: ImagePayload) {
        withContext(Dispatchers.IO) {
            try {
                // The base64 content follows the "data:image/...;base64," prefix
                val base64Image = payload.imgData.split(",").lastOrNull()
                // A null or empty fileName becomes a random UUID plus ".png". The name is used
                // only as the picker's suggested title.
                val file = payload.fileName?.takeIf { it.isNotEmpty() } ?: "${UUID.randomUUID()}.png"
                if (base64Image != null) {
                    val imgByteArray = Base64.Default.decode(base64Image)
                    val bitmap = BitmapFactory.decodeByteArray(imgByteArray, 0, imgByteArray.size)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val uri = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG, true)
                        if (uri != null) {
                            ToastUtils.showShort("保存成功")
                        } else {
                            ToastUtils.showShort("保存失败")
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            // Set before launching so that the result callback finds the bitmap to
                            // write.
                            pendingBitmap = bitmap
                            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                                addCategory(Intent.CATEGORY_OPENABLE)
                                type = "image/png"
                                putExtra(Intent.EXTRA_TITLE, file)
                            }
                            createDocumentLauncher.launch(intent) // launch on Main
                        }
                    }
                } else {
                    throw IllegalStateException("图片内容为空")
                }
            } catch (e: Exception) {
                // Decode, save or launch failures show a failure toast and are reported on the
                // main thread.
                withContext(Dispatchers.Main) {
                    ToastUtils.showShort("保存失败")
                    ErrorReporter.reportError(e)
                }
            }
        }
    }

    /**
     * The loading dialog stays up until parsing and downLoadPhoto return, which is before the
     * picker's result arrives. Payloads whose imgData lacks the "data:image" prefix are ignored
     * silently.
     */
    fun downLoadBase64Image(action: String, payloadJson: String?) {
        activity.lifecycleScope.launch {
            // 显示等待动画
            ActionDialogFragment().showLoading(activity.supportFragmentManager) {
                try {
                    // Gson returns null for a null JSON string, so that case exits without a
                    // toast.
                    val payload = gson.fromJson(payloadJson, ImagePayload::class.java) ?: return@showLoading
                    if (payload.imgData.startsWith("data:image")) {
                        downLoadPhoto(payload)
                    }
                } catch (e: Exception) {
                    ErrorReporter.reportError(e)
                }
            }
        }
    }
}
