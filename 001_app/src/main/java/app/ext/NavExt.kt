/*
 * Extension functions on NavController. Guarded navigation skips actions that cannot be found
 * instead of navigating. Forward and back helpers add default transitions unless the action sets
 * its own enter animation. Switching sections inflates a fresh graph whose start destination is
 * the target, which replaces the whole back stack. navigateToDestination is the shared path used
 * by the forbidden, auth and page helpers.
 */
package app.ext

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.res.AttrResources
import app.res.ExtraResourceIds
import app.res.NavActions.NavDirectionsFactory
import app.res.ResourceIds
import com.dordenix.garvelor.data.track.CallTrackParam
import com.dordenix.garvelor.ui.profile.auth.ForbidType
import com.dordenix.garvelor.ui.profile.auth.ForbiddenFragmentArgs

/**
 * Pops back to the graph's start destination and keeps it. Does nothing while there is no current
 * destination.
 */
fun NavController.popToStartDestination() {
    if (currentDestination != null) {
        popBackStack(
            graph.startDestinationId,
            false
        )
    }
}

/**
 * True only when the current graph starts at forbiddenDestination, as it does after
 * navigateToForbidden set it.
 */
fun NavController.isOnMainTab(): Boolean {
    return currentDestination != null && graph.startDestinationId == ResourceIds.forbiddenDestination
}

/**
 * True only when the current graph starts at authDestination.
 */
fun NavController.isOnOtherTab(): Boolean {
    return currentDestination != null && graph.startDestinationId == ResourceIds.authDestination
}

/**
 * Looks the action up on the current destination first, then on the graph. If neither has it,
 * returns without navigating.
 */
fun NavController.navigateSafely(
    direction: NavDirections,
    navOptions: NavOptions? = null
) {
    val action = currentDestination?.getAction(direction.actionId) ?: graph.getAction(direction.actionId)
    if (action != null) {
        navigate(direction, navOptions)
    }
}

fun NavController.navigateWithForwardAnim(
    directions: NavDirections
) {
    // Returns without navigating when neither the back stack top nor the graph has the action.
    val navAction = (currentBackStackEntry?.destination ?: graph).getAction(directions.actionId)
        ?: graph.getAction(directions.actionId)
        ?: return
    val animNavOptions: NavOptions
    val existedAnimOptions = navAction.navOptions
    // The action's own options count as custom only when enterAnim is not -1. They are then used
    // unchanged, even if their other animations are unset.
    if ((existedAnimOptions?.enterAnim ?: -1) != -1) {
        //优先用自定义的
        animNavOptions = existedAnimOptions!!
    } else {
        // Keeps the action's popUpTo and singleTop settings and adds the forward pair. Pops use
        // the back pair, so going back plays in reverse.
        val builder = NavOptions.Builder()
        if (existedAnimOptions != null) {
            builder.setPopUpTo(
                existedAnimOptions.popUpToId,
                existedAnimOptions.isPopUpToInclusive(),
            )
                .setLaunchSingleTop(
                    existedAnimOptions.shouldLaunchSingleTop()
                )
        }
        animNavOptions = builder.setEnterAnim(AttrResources.forwardEnterAnim)
            .setExitAnim(AttrResources.forwardExitAnim)
            .setPopEnterAnim(AttrResources.backEnterAnim)
            .setPopExitAnim(AttrResources.backExitAnim)
            .build()
    }
    navigateSafely(
        directions, animNavOptions
    )
}

fun NavController.navigateWithBackAnim(
    directions: NavDirections
) {
    // Only the back stack top (or the graph when nothing is on the stack) is searched. The extra
    // graph lookup from navigateWithForwardAnim is not done here.
    val navAction = (currentBackStackEntry?.destination ?: graph).getAction(directions.actionId) ?: return
    val animNavOptions: NavOptions
    val existedAnimOptions = navAction.navOptions
    if ((existedAnimOptions?.enterAnim ?: -1) != -1) {
        //优先用自定义的
        animNavOptions = existedAnimOptions!!
    } else {
        val builder = NavOptions.Builder()
        if (existedAnimOptions != null) {
            builder.setPopUpTo(
                existedAnimOptions.popUpToId,
                existedAnimOptions.isPopUpToInclusive(),
            )
                .setLaunchSingleTop(
                    existedAnimOptions.shouldLaunchSingleTop()
                )
        }
        // Swaps the pairs: enter and exit use the back animations, pops use the forward ones.
        animNavOptions = builder.setEnterAnim(AttrResources.backEnterAnim)
            .setExitAnim(AttrResources.backExitAnim)
            .setPopEnterAnim(AttrResources.forwardEnterAnim)
            .setPopExitAnim(AttrResources.forwardExitAnim)
            .build()
    }
    navigateSafely(
        directions, animNavOptions
    )
}

/**
 * If the target is already the start destination, it either pops back to it or, with clearStack,
 * goes via tabDestination and back so the target is rebuilt. Otherwise it inflates the
 * secondExtraId graph, starts it at the target and passes args as start arguments.
 */
fun NavController.navigateToDestination(
    @IdRes destinationId: Int, args: Bundle? = null, clearStack: Boolean = false
) {
    if (currentDestination != null) {
        val startUpId = graph.startDestinationId
        if (startUpId == destinationId) {
            //已经在目标页面了
            if (!clearStack) {
                //不需要清空堆栈，仅弹出到目标页面就可以
                popBackStack(destinationId, false)
            } else {
                //先切换到其它起始页面
                val tabId = ResourceIds.tabDestination
                // Each recursive call takes the inflate path unless its target is already the
                // start destination.
                navigateToDestination(tabId, args, true)
                //清空堆栈重新打开目标页面
                navigateToDestination(destinationId, args, true)
            }
            return
        }
    }
    val inflater = navInflater
    val newGraph = inflater.inflate(
        ExtraResourceIds.secondExtraId
    )
    if (destinationId != newGraph.id) {
        //起始页面不能与导航图本身的 id 相同
        newGraph.setStartDestination(destinationId)
    }
    setGraph(
        newGraph, args
    )
}

fun NavController.navigateToForbidden(
    forbidType: ForbidType, force: Boolean = false
) {
    // Since isOnMainTab checks for forbiddenDestination as start, repeat calls are ignored unless
    // force is set. When it does navigate, the stack is always cleared.
    if (!isOnMainTab() || force) {
        //已在该页面时不重复跳转，除非强制
        navigateToDestination(
            ResourceIds.forbiddenDestination, ForbiddenFragmentArgs(forbidType).toBundle(), true
        )
    }
}

fun NavController.navigateToAuth(
    clearStack: Boolean = false,
) {
    // Passes an empty Bundle, not null, as the start arguments.
    navigateToDestination(
        ResourceIds.authDestination, Bundle(), clearStack
    )
}

fun NavController.navigateToPage(from: String) {
    // clearStack stays false, so if the page destination is already the start this only pops back
    // to it.
    navigateToDestination(ResourceIds.pageDestination, null)
}

fun NavController.navigateToCustomerService() {
    // Builds the call action from the fixed values shown. It is skipped silently if the action
    // cannot be reached from the current position.
    val action = NavDirectionsFactory.actionToCall(
        6418414320271L,
        CallTrackParam("customServicePage"),
        4
    )
    navigateWithForwardAnim(action)

}
