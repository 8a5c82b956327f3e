/*
 * Lets a screen pick an image from the gallery, optionally crop it to a square, and hand the
 * resulting file to upLoadChildPhotos. selectPhoto stores the upload context (first-photo flag,
 * child id, source page) in cropCallback, then openAlbum launches the picker. PickResultCallback
 * copies the chosen image into the app's files directory and then either launches UCrop or scales
 * and saves the image itself. Both paths end in upLoadChildPhotos with the stored context, and the
 * crop path also sends a photoUploadFinish analytics event. The subclass supplies the activity and
 * the coroutine scope used for files, streams and launching.
 */
package ui.profile

import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toFile
import androidx.lifecycle.LifecycleCoroutineScope
import app.data.repository.SensorsAnalytics
import app.net.UriUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.yalantis.ucrop.UCrop
import java.io.File
import kotlinx.coroutines.launch
import app.error.ErrorReporter
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.IntentUtils

abstract class UploadPhotoWrapper(
    private val activityResultCaller: ActivityResultCaller, val upLoadChildPhotos: suspend (
        File, Boolean, Long?, String?,
    ) -> Unit,
) {

    private val pickCallback: PickResultCallback = PickResultCallback()
    /**
     * Both launchers register in property initializers, so the wrapper must be constructed before
     * its caller reaches STARTED; AndroidX throws IllegalStateException for a later registration.
     */
    private val pickLauncher: ActivityResultLauncher<Intent> =
        activityResultCaller.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            pickCallback,
        )
    private val cropCallback: CropResultCallback = CropResultCallback()
    private val cropLauncher: ActivityResultLauncher<Intent> =
        activityResultCaller.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            cropCallback,
        )

    abstract val lifecycleScope: LifecycleCoroutineScope
    abstract val activity: ComponentActivity

    fun openAlbum(isCrop: Boolean) {
        val pickIntent =
            Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // If no app can handle the pick intent, nothing happens and no message is shown.
        if (IntentUtils.isIntentAvailable(pickIntent)) {
            try {
                // Set before launching so that the pick callback, which runs later, reads this
                // choice.
                pickCallback.cropEnabled = isCrop
                pickLauncher.launch(pickIntent)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                if (e is ActivityNotFoundException) {
                    ToastUtils.showShort("无法打开本地相册")
                } else if (e is SecurityException) {
                    ToastUtils.showShort("请选择本地相册，不要使用其他如美图相册等")
                } else {
                    ErrorReporter.report(e)
                }
            }
        }
    }

    fun selectForbidPhoto(from: String, isCrop: Boolean = false) {
        // Passes no child, marks the image as not a first photo, and skips cropping unless asked.
        selectPhoto(false, null, false, from, isCrop)
    }

    fun selectPhoto(
        firstPhoto: Boolean, childId: Long?, selected: Boolean, from: String, isCrop: Boolean = true,
    ) {
        // These fields hold the upload context. The non-crop path reads them too, so they must be
        // set before the album opens.
        cropCallback.firstPhoto = firstPhoto
        cropCallback.childId = childId
        cropCallback.selected = selected
        cropCallback.fromPage = from
        openAlbum(isCrop)
    }

    inner class PickResultCallback : ActivityResultCallback<ActivityResult> {

        var cropEnabled: Boolean = true

        override fun onActivityResult(result: ActivityResult) {
            if (result.resultCode != RESULT_OK) {
                return
            }
            // A cancelled pick, missing data or a URI that cannot be extracted ends the flow
            // without a message.
            val data: Intent = result.data ?: return
            val uri: Uri = UriUtils.extractUris(data)?.firstOrNull() ?: return
            lifecycleScope.launch {
                try {
                    // The file names are fixed, so each pick overwrites the previous temp files.
                    val outputFile = File(activity.filesDir, "temp_image/temp_ori_image.png")
                    val status = activity.contentResolver.openInputStream(uri)?.use { input ->
                        FileIOUtils.writeFileFromIS(outputFile, input)
                    }
                    // status is null when the content resolver gives no stream and false when the
                    // write fails; either case stops here.
                    if (status != true) {
                        return@launch
                    }
                    val uploadFile = File(activity.filesDir, "temp_image/temp_upload.png")
                    if (cropEnabled) {
                        val destinationUri = Uri.fromFile(uploadFile)
                        // Uses a square aspect ratio and caps the output at 1080 by 1080. The
                        // cropped image is written to uploadFile, and the result arrives in
                        // CropResultCallback.
                        val uCropIntent = UCrop.of(Uri.fromFile(outputFile), destinationUri)
                            .withAspectRatio(1f, 1f).withOptions(UCrop.Options().apply {
                                setCircleDimmedLayer(true)
                                setShowCropFrame(true)
                                setShowCropGrid(true)
                                setCropGridStrokeWidth(2)
                                setCropFrameStrokeWidth(6)
                                setHideBottomControls(true)
                                setStatusBarColor(Color.WHITE)
                            }).withMaxResultSize(1080, 1080).getIntent(activity)
                        cropLauncher.launch(uCropIntent)
                    } else {
                        // Decodes a downscaled bitmap that fits within 1080 by 1080, writes it as
                        // JPEG into uploadFile, and recycles the bitmap after saving.
                        val decodeFile = ImageUtils.getBitmap(outputFile, 1080, 1080)
                        FileUtils.createOrExistsFile(uploadFile)
                        ImageUtils.save(decodeFile, uploadFile, Bitmap.CompressFormat.JPEG, true)
                        upLoadChildPhotos(uploadFile, cropCallback.firstPhoto, cropCallback.childId, cropCallback.fromPage)
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }

        }
    }


    inner class CropResultCallback : ActivityResultCallback<ActivityResult> {

        var firstPhoto: Boolean = false
        var childId: Long? = null
        var selected: Boolean = false
        var fromPage: String? = null

        override fun onActivityResult(result: ActivityResult) {
            // A result with no data intent is ignored, even when the result code is OK.
            val data: Intent = result.data ?: return
            val resultCode: Int = result.resultCode
            // The block runs only while the lifecycle is at least STARTED.
            lifecycleScope.launchWhenStarted {
                try {
                    when (resultCode) {
                        RESULT_OK -> {
                            // toFile throws for a URI that is not a file URI, and the catch below
                            // reports that. A missing output URI ends the flow.
                            UCrop.getOutput(data)?.let { uri ->
                                val uploadFile: File = uri.toFile()
                                upLoadChildPhotos(uploadFile, firstPhoto, childId, fromPage)
                            } ?: return@launchWhenStarted
                        }
                        UCrop.RESULT_ERROR -> {
                            // A crop error is rethrown so that the catch below reports it.
                            UCrop.getError(data)?.let { throw it }
                            return@launchWhenStarted
                        }
                        else -> return@launchWhenStarted
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                    return@launchWhenStarted
                }
                // Reached only after upLoadChildPhotos returns normally on the OK path. For
                // example, selectPhoto(true, 42, false, "profile") tracks viewFromString "profile"
                // and isFirstPhoto true.
                try {
                    SensorsAnalytics.trackWithPairs(
                        "photoUploadFinish",
                        "viewFromString" to fromPage,
                        "isFirstPhoto" to firstPhoto
                    )
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
    }

}
