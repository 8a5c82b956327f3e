/*
 * Adds or removes a favorite on a child profile and sends an analytics event for the change. The
 * invoke method first builds the tracking properties. It then either removes the favorite, but
 * only inside the block passed to the caller's confirm callback, or adds the favorite at once.
 * Both paths go through optionFavorites, which calls the repository and then refreshes the message
 * count. After an add, values read from SysRepository and PaymentRepository decide whether a
 * favorite flag is written or a CallTrackArgs event is posted on the default EventBus.
 */
package app.butler2

import app.child.Child
import app.child.ChildAppend
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import app.data.repository.SensorsAnalytics
import app.data.repository.SysRepository
import app.nav.params.CallTrackArgs
import app.net.fillTrackParams
import com.dordenix.garvelor.data.track.CallTrackParam
import kotlinx.coroutines.flow.first
import org.greenrobot.eventbus.EventBus

class FavoriteUseCase(
    private val childRepository: ChildRepository,
    private val sysRepository: SysRepository,
    private val paymentRepository: PaymentRepository
) {

    suspend operator fun invoke(
        child: Child,
        param: CallTrackParam,
        confirm: (suspend (Boolean) -> Unit) -> Unit
    ) {
        // Only the tracking copy gets the child's demandMatch; optionFavorites still receives the
        // original param.
        val trackParam = param.copy(demandMatch = child.demandMatch)
        val props = linkedMapOf<String, Any?>()
        props["viewFromString"] = trackParam.viewFrom
        props["operatePage"] = if (trackParam.isList) "cardList" else "cardDetail"
        props["userID"] = child.parentId
        props["childID"] = child.childId
        props["TargetID"] = child.parentId
        props.fillTrackParams(child, trackParam)
        if (trackParam.isFromSearchDemand) {
            // The value is "satisfactory" only when demandMatch is non-null and all six match
            // flags are true. A null demandMatch or any false flag gives "approximate".
            props["cardFromStr"] = child.demandMatch.let {
                if (it != null && it.matchAge && it.matchDiploma && it.matchHeight
                    && it.matchHouse && it.matchIncome && it.matchMarriage
                ) "satisfactory" else "approximate"
            }
        }
        if (child.beFavorited) {
            // Cancelling a favorite only happens after the caller confirms
            confirm {
                if (sysRepository.observeShowFavorite().first() == 0) {
                    sysRepository.editFavoriteFlag(1)
                }
                optionFavorites(child, param)
                SensorsAnalytics.track("favoriteCancel", *props.toList().toTypedArray())
            }
        } else {
            optionFavorites(child, param)
            SensorsAnalytics.track("favoriteConfirm", *props.toList().toTypedArray())
            // When the show-favorite value is 0, viewFrom picks the flag: "homepage" writes 1,
            // "contactPage" writes 2, and any other source writes nothing.
            if (sysRepository.observeShowFavorite().first() == 0) {
                if (trackParam.viewFrom == "homepage") {
                    sysRepository.editFavoriteFlag(1)
                } else if (trackParam.viewFrom == "contactPage") {
                    sysRepository.editFavoriteFlag(2)
                }
            } else {
                if (paymentRepository.observeUnlock().first()) {
                    // The event is posted only when both the unlock state and flag G read true.
                    if (sysRepository.observeFlagG().first()) {
                        sysRepository.editFlagG()
                        EventBus.getDefault().post(CallTrackArgs(child.childId, param))
                    }
                }
            }
        }
    }

    private suspend fun optionFavorites(child: Child, param: CallTrackParam) {
        if (child.beFavorited) {
            childRepository.cancelFavorites(child)
        } else {
            var appendInfo: ChildAppend.HomeRecallAppend? = null
            // Home recall data is fetched only when the param asks for it; otherwise null is
            // passed to doFavorites.
            if (param.isNeedAppendInfo) {
                appendInfo = childRepository.getHomeRecall(child.childId)
            }
            childRepository.doFavorites(
                child,
                param.contactFrom,
                param.fixDemandMatch,
                param.cardSection,
                appendInfo
            )
        }
        // runCatching keeps an error from refreshing the count from reaching the caller after the
        // favorite change has already been made.
        runCatching { childRepository.refreshMessageCount() }
    }
}
