/*
 * Binds the shared photo-upload wrapper to an activity, so upload coroutines run in that
 * activity's lifecycle scope and are cancelled when it is destroyed.
 */
package ui.profile

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import java.io.File

class ActivityChildPhotoUploader(
    override val activity: ComponentActivity,
    upLoadChildPhotos: suspend (File, Boolean, Long?, String?) -> Unit
) : UploadPhotoWrapper(activity, upLoadChildPhotos) {
    override val lifecycleScope: LifecycleCoroutineScope
        get() = activity.lifecycleScope
}
