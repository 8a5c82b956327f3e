/*
 * Fragment result callback that reopens photo selection once the fragment is started, using the
 * child id of the first emitted photo.
 */
package app.feed

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.firstOrNull

internal class CouponResultListener(
    private val fragment: HomeChildFragment
) : Function2<String, Bundle, Unit> {
    override fun invoke(
        requestKey: String,
        bundle: Bundle
    ) {
        fragment.lifecycleScope.launchWhenStarted {
            // firstOrNull gives null on an empty flow, so selection then runs with no child id.
            val photo = fragment.viewModel.photoFlow().firstOrNull()
            fragment.uploadPhotoHelper.selectPhoto(
                firstPhoto = true,
                childId = photo?.id,
                selected = false,
                from = "showCoupons"
            )
        }
    }
}
