/*
 * Binds the shared photo-upload wrapper to a fragment, running upload coroutines in the fragment's
 * own lifecycle scope.
 */
package ui.profile

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import java.io.File

class FragmentChildPhotoUploader(
    val fragment: Fragment,
    upLoadChildPhotos: suspend (File, Boolean, Long?, String?) -> Unit
) : UploadPhotoWrapper(fragment, upLoadChildPhotos) {
    override val lifecycleScope: LifecycleCoroutineScope
        get() = fragment.lifecycleScope
    /**
     * Looked up on every read; requireActivity throws while the fragment is not attached.
     */
    override val activity: ComponentActivity
        get() = fragment.requireActivity()
}
