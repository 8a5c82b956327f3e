package util

import com.dordenix.garvelor.data.track.CallTrackParam

/**
 * The pay-from code an order is created with, from the view it was opened on: the same codes the
 * contact dialogs send (CallTrackParam.contactFrom); views the code names no code for count as
 * the default.
 */
object PaymentSourceMapper {
    fun sourceIdOf(viewFrom: String?): Int = when (viewFrom) {
        "search_demand" -> CallTrackParam.CONTACT_FROM_SEARCH_DEMAND
        "selectedSeenPeople" -> CallTrackParam.CONTACT_FROM_HISTORY
        else -> CallTrackParam.CONTACT_FROM_DEFAULT
    }
}
