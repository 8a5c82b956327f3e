package helper

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.child.Child
import app.ui.ContactNavigator
import com.dordenix.garvelor.data.track.CallTrackParam
import strategy.StrategyResult

/** Where a card's contact steps lead once the contact check has answered. */
object NavHelper {

    /** Opens what the check answered for a call: the phone card, or the goods to buy first. */
    fun openChildCall(navController: NavController, result: StrategyResult, child: Child, param: CallTrackParam) =
        with(ContactNavigator) { navController.navigateToCard(result, child, param) }

    /** A chat with a child not contacted yet starts as a contact: the same card as a call. */
    fun openChatAction(navController: NavController, result: StrategyResult, child: Child, param: CallTrackParam) =
        openChildCall(navController, result, child, param)

    /** Runs [block] for a signed-in parent; a hidden account goes to the start page instead. */
    suspend fun runWithUserCheck(fragment: Fragment, parent: app.profile.ParentEntity, block: suspend () -> Unit) =
        with(ContactNavigator) { fragment.requireLogin(parent, block) }
}
