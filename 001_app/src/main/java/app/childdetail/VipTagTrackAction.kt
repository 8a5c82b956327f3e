package app.childdetail

import app.ui.ContactNavigator

/**
 * Loading-dialog action that fetches the VIP SKU list and opens the SKU page.
 */
internal class VipTagTrackAction(
    private val fragment: ChildDetailFragment,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        val skuList = fragment.viewModel.showGoodInfoDialogFromVIP()
        // navigateToSkus is an extension on the fragment declared inside ContactNavigator
        with(ContactNavigator) {
            // copy keeps the fragment's trackParam intact; this navigation alone is tagged
            // "vipTag".
            fragment.navigateToSkus(skuList, fragment.trackParam.copy(upgradeViewFrom = "vipTag"))
        }
    }
}
