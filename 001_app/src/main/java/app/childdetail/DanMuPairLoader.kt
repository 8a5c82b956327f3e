/*
 * Turns the view model's supremeDialog into a suspend block that returns a SupremeDanMu list
 * paired with a SkuListV2, for use with showLoading.
 */
package app.childdetail

import com.dordenix.garvelor.data.child.SupremeDanMu
import com.dordenix.garvelor.data.payment.SkuListV2

internal class DanMuPairLoader(
    private val fragment: ChildDetailFragment,
) : suspend () -> Pair<List<SupremeDanMu>, SkuListV2> {
    override suspend operator fun invoke(): Pair<List<SupremeDanMu>, SkuListV2> {
        return fragment.viewModel.supremeDialog()
    }
}
