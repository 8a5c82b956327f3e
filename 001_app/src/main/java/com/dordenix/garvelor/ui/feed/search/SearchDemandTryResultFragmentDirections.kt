package com.dordenix.garvelor.ui.feed.search

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.dordenix.garvelor.data.track.CallTrackParam
import app.res.NavActions

/**
 * Where the search try-result page goes: after the supreme purchase (level 3), the pay-success page.
 */
class SearchDemandTryResultFragmentDirections private constructor() {
  companion object {
    @CheckResult
    fun actionPaySuccess(type: Int, viewFrom: String): NavDirections =
        NavActions.paySuccess(type, 0L, 3, CallTrackParam(viewFrom))
  }
}
