/*
 * Builds NavDirections for the common graph's global actions. Actions without arguments become
 * ActionOnlyNavDirections; the rest pair the action id with a Bundle whose keys must match what
 * the opened destination reads. The caller hands the result to a NavController, which throws if
 * neither the current destination nor the graph holds that action id.
 */
package nav

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R
import android.os.Parcelable

/**
 * Directions of the common graph's global actions, which com.dordenix.garvelor.ui.NavActions
 * delegates to; the arguments use the keys of the destinations they open.
 */
object CommonNavActions {

    fun beforeAddPresentDistrict(): NavDirections =
        ActionOnlyNavDirections(R.id.common_action_before_add_present_district)

    fun childDetail(childId: Long, callTrackParam: Parcelable, numIndex: Int, totalCount: Int): NavDirections =
        Directions(R.id.common_action_child_detail, Bundle().apply {
            // The key is "child_id" in snake case, unlike every other key here.
            putLong("child_id", childId)
            putParcelable("callTrackParam", callTrackParam)
            putInt("numIndex", numIndex)
            putInt("totalCount", totalCount)
        })

    fun afterFunctionChange(): NavDirections =
        ActionOnlyNavDirections(R.id.common_action_after_function_change)

    fun beforePreviewChildMomentPhoto(index: Int, cardId: Long, count: Int, callTrackParam: Parcelable): NavDirections =
        Directions(R.id.common_action_before_preview_child_moment_photo, Bundle().apply {
            putInt("index", index)
            putLong("cardId", cardId)
            putInt("count", count)
            putParcelable("callTrackParam", callTrackParam)
        })

    fun beforeSearchDemandResultV2(viewFrom: String): NavDirections =
        Directions(R.id.common_action_before_search_demand_result_v2, Bundle().apply {
            // Parameter viewFrom is stored under "from"; afterUpgradeVipDialog uses "viewFrom"
            // instead.
            putString("from", viewFrom)
        })

    fun beforeUpgradeVipDialog(): NavDirections =
        ActionOnlyNavDirections(R.id.common_action_before_upgrade_vip_dialog)

    fun afterUpgradeVipDialog(viewFrom: String): NavDirections =
        Directions(R.id.common_action_after_upgrade_vip_dialog, Bundle().apply {
            putString("viewFrom", viewFrom)
        })

    /**
     * Data class equality compares actionId and the Bundle reference, since Bundle keeps identity
     * equality.
     */
    private data class Directions(override val actionId: Int, override val arguments: Bundle) : NavDirections
}
