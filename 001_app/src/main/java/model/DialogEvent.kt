package model

import com.dordenix.garvelor.data.payment.CouponAlert
import com.dordenix.garvelor.data.springfestival.response.SpringFestivalDialogResponse

/** What the spring-festival home shows over its list after loading. */
sealed class DialogEvent {
    /** The festival video is done but the hometown is not confirmed yet. */
    object DialogEventNone : DialogEvent()

    /** Nothing (more) to show. */
    object DialogEventDone : DialogEvent()

    data class DialogEventCoupon(val coupon: CouponAlert) : DialogEvent()

    /** The festival's daily pop-up. */
    data class DialogEventFestival(val item: SpringFestivalDialogResponse) : DialogEvent()
}
