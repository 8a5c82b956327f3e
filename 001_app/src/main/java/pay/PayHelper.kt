package pay

import androidx.fragment.app.Fragment
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import app.ui.ContactNavigator

object PayHelper {
    /**
     * Opens the goods sheet for [payInfo] at the level tab [payScene]; the order starts there. The
     * sheet shows coupons and closes after a payment by itself.
     */
    fun showPay(
        fragment: Fragment,
        payInfo: SkuListV2,
        isList: Boolean,
        guideSession: String,
        payScene: Int,
        showCoupon: Boolean,
        closeOnSuccess: Boolean
    ) {
        with(ContactNavigator) {
            fragment.navigateToSkus(payInfo, CallTrackParam("", isList, guideSession), payScene)
        }
    }
}
