/*
 * A suspend block that runs the view model's shareWechat, for use with showLoading.
 */
package app.childdetail

internal class PollAction(
    private val fragment: ChildDetailFragment,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        fragment.viewModel.shareWechat()
    }
}
