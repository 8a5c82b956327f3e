package helper

import androidx.navigation.NavController
import app.child.Child
import com.dordenix.garvelor.data.track.CallTrackParam
import strategy.StrategyResult

/** Where a card's call leads once the contact check has answered. */
object ChatNavHelper {
    fun NavController.navigateChatResult(result: StrategyResult, child: Child, param: CallTrackParam) =
        NavHelper.openChildCall(this, result, child, param)
}
