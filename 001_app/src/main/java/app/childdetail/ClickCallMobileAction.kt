/*
 * Puts the binding into the fragment's loading state, then refreshes the view model; any failure
 * goes to the fragment's onLoadError with the same binding.
 */
package app.childdetail

import databinding.ChildDetailPageBinding as ContentPageBinding
import kotlin.coroutines.cancellation.CancellationException

internal class ClickCallMobileAction(
    private val fragment: ChildDetailFragment,
    private val binding: ContentPageBinding
) {
    suspend operator fun invoke() {
        try {
            fragment.onLoading(binding)
            fragment.viewModel.refresh()
        } catch (ex: CancellationException) {
            // Rethrown so that coroutine cancellation is not shown as a load error.
            throw ex
        } catch (ex: Exception) {
            fragment.onLoadError(binding, ex)
        }
    }
}
