package com.dordenix.garvelor.ui.feed.list

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.ext.navigateSafely
import com.blankj.utilcode.util.ToastUtils
import com.dordenix.garvelor.data.track.CallTrackParam
import nav.CommonNavActions
import strategy.StrategyResult

/** The one-day history's view model, as its card listener reads it. */
internal val SingleDayHistoryFragment.viewModelOf: VipSkuSource
    get() = viewModel

/** The contact check let the chat open at once: it answered the child's phone, not goods to buy. */
internal val StrategyResult.hasChatFree: Boolean
    get() = this is StrategyResult.ChildMobileResult && childMobileResponse != null

internal fun Fragment.toastMessage(text: CharSequence) {
    ToastUtils.showShort(text)
}

/** Opens the membership goods for the one-day history, behind its loading dialog. */
internal object VipOpener {
    suspend fun open(fragment: SingleDayHistoryFragment, from: String) = OpenVipAction(fragment, from)()
}

internal object VipUtil {
    /**
     * A chat without the free chat right: the membership upgrade offer, tracked from [viewFrom]
     * (the child's name, photo, education and marriage are what the chat would have shown).
     */
    fun handReceptionNotVip(
        navController: NavController,
        @Suppress("UNUSED_PARAMETER") name: String?,
        @Suppress("UNUSED_PARAMETER") headImageUrl: String,
        viewFrom: String,
        @Suppress("UNUSED_PARAMETER") education: Int,
        @Suppress("UNUSED_PARAMETER") marriage: Int?,
        @Suppress("UNUSED_PARAMETER") trackParam: CallTrackParam,
    ) = navController.navigateSafely(CommonNavActions.afterUpgradeVipDialog(viewFrom))
}
