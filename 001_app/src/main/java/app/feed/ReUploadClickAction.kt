/*
 * Confirm action of the re-upload dialog: records a reUpload click, then reopens photo selection
 * for the first photo's child.
 */
package app.feed

import androidx.lifecycle.lifecycleScope
import app.data.repository.SensorsAnalytics
import kotlinx.coroutines.flow.firstOrNull

class ReUploadClickAction(private val fragment: HomeChildFragment) : Function0<Unit> {
    override fun invoke() {
        // 点击重新上传埋点
        SensorsAnalytics.trackWithPairs("reUploadPhotos", "clickType" to "reUpload")
        // launchWhenStarted holds the flow read and the picker until the fragment is at least
        // started.
        fragment.lifecycleScope.launchWhenStarted {
            val photo = fragment.viewModel.photoFlow().firstOrNull()
            fragment.uploadPhotoHelper.selectPhoto(
                true,
                photo?.id,
                false,
                "showCoupons"
            )
        }
    }
}
