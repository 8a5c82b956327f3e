package ui.profile

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.NavActions

// The directions ProfileSelfFragment asks NavActions for, under the names it calls them by; each
// leads to a destination of the graph.

/** The settings screen (the page's top button). */
internal fun NavActions.Factory.actionOnlyB1(): NavDirections = ActionOnlyNavDirections(R.id.actionSetting)

/** Account safety. */
internal fun NavActions.Factory.actionOnlyC1C2(): NavDirections =
    ActionOnlyNavDirections(R.id.action_to_account_setting)

/** The order center. */
internal fun NavActions.Factory.actionOnlyF(): NavDirections = ActionOnlyNavDirections(R.id.action_to_order_center)

/** The entry marked as clicked before leaving: the real-name authentication screen. */
internal fun NavActions.Factory.actionOnlyA1(): NavDirections = ActionOnlyNavDirections(R.id.realNameAuthAction)

/** Editing the own child's profile, opened from [viewFrom]. */
internal fun NavActions.Factory.actionToEditInfo(viewFrom: String): NavDirections = profileEdit(viewFrom)

/** Editing the own child's profile at [tab] (EDIT_DESC, EDIT_UPLOAD_PHOTO …). */
internal fun NavActions.Factory.actionToEditChild(entrancePage: String, tab: String): NavDirections =
    profileEdit(entrancePage, tab)

internal fun NavActions.Factory.actionToChildDetail(childId: Long, callTrackParam: CallTrackParam): NavDirections =
    childDetail(childId, callTrackParam)

/** The own child's card as others see it. */
internal fun NavActions.Factory.actionToChildProfile(childId: Long, callTrackParam: CallTrackParam): NavDirections =
    profileChildDetail(childId, callTrackParam)
