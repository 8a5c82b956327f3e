package app.feed.card

import androidx.fragment.app.Fragment
import app.child.Child
import com.dordenix.garvelor.data.payment.SkuListV2
import com.dordenix.garvelor.data.track.CallTrackParam
import strategy.StrategyResult

// The CardListener callbacks keep the interface's default implementations.
abstract class SkuContactPresenter(
    fragment: Fragment,
    showGoodInfo: suspend () -> SkuListV2,
    contactMobile: suspend (Child) -> StrategyResult,
    opFavorite: suspend (Child, doOp: (suspend (Boolean) -> Unit) -> Unit) -> Unit,
    param: CallTrackParam
) : ChildCardClickListener(fragment, showGoodInfo, contactMobile, opFavorite, param),
    CardAdapter.CardListener, app.home.banner.ChildActionListener
