package contact

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ext.navigateSafely
import app.res.NavActions
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam

/**
 * The contact dialogs' paid step: with nothing to buy ([skuList] null) [block] opens the contact;
 * otherwise the goods page opens with the dialog's "callTrackParam" and "childId" arguments, and
 * [block] does not run.
 */
object ConsumeFlow {
    suspend fun handle(fragment: Fragment, skuList: SkuListV2?, block: suspend () -> Unit) {
        if (skuList == null) {
            block()
            return
        }
        val arguments = fragment.requireArguments()
        @Suppress("DEPRECATION")
        val callTrackParam = arguments.getParcelable<CallTrackParam>("callTrackParam")
            ?: throw IllegalArgumentException("callTrackParam is missing")
        fragment.findNavController().navigateSafely(
            NavActions.factory.skuList(skuList, callTrackParam, 0, arguments.getLong("childId", -1L))
        )
    }
}
