package com.dordenix.garvelor.ui

import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import app.res.NavActions
import com.dordenix.garvelor.data.track.CallTrackParam

/**
 * The main graph's directions to the purchase-success page of a membership level, under the names
 * the payment screens use; they build the same directions as NavActions.paySuccess.
 */
object MainNavActions {

    @CheckResult
    fun actionVipLevel(
        type: Int,
        childId: Long,
        vipLevel: Int,
        callTrackParam: CallTrackParam
    ): NavDirections = NavActions.paySuccess(type, childId, vipLevel, callTrackParam)

    @CheckResult
    fun createDirectionsToVip(
        type: Int,
        childId: Long,
        vipLevel: Int,
        callTrackParam: CallTrackParam
    ): NavDirections = actionVipLevel(type, childId, vipLevel, callTrackParam)
}
