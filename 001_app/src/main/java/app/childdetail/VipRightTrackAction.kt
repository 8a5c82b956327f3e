/*
 * A suspend block that fetches SKUs for the state's requireRight and navigates to them, with
 * upgradeViewFrom set to "vipRight" in the tracking parameters.
 */
package app.childdetail

import app.ui.ContactNavigator

internal class VipRightTrackAction(
    private val fragment: ChildDetailFragment,
    private val uiState: ChildDetailViewModel.UiState.Data2,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val skuList = fragment.viewModel.fetchSkuList(uiState.requireRight)
        // navigateToSkus is an extension on the fragment declared inside ContactNavigator
        with(ContactNavigator) {
            // copy builds a new parameter object, so the fragment's trackParam property still
            // refers to the same instance.
            fragment.navigateToSkus(skuList, fragment.trackParam.copy(upgradeViewFrom = "vipRight"))
        }
    }
}
