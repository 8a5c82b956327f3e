/*
 * Suspends while the fragment's view model creates an order for the stored position, passing null
 * as the second argument.
 */
package app.feed

class FetchOrderJob(
    private val fragment: HomeChildFragment,
    private val position: Int
) {
    suspend operator fun invoke() = fragment.viewModel.createOrder(position, null)
}
