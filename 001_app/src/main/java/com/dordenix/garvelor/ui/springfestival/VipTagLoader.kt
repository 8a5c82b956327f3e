/*
 * Fetches the coupon code and goods from the view model and shows the coupon dialog tagged vipTag,
 * with a numeric VIP level derived from the user's level.
 */
package com.dordenix.garvelor.ui.springfestival

import eh.CouponDialogs
import app.child.Child as UserInfo
import vip.VipLevelUtil

class VipTagLoader(
    private val fragment: SpringFestivalHomeFragment,
    private val info: UserInfo
) : suspend () -> Unit {

    private suspend fun loadVipTag() {
        val vm = SpringFestivalHomeFragment.viewModelOf(fragment)
        val (couponDetailCode, couponDetailGoods) = vm.showGoodInfoDialogFromVIP()
        // Super is tested first, so a level passing both checks gives 2; gold gives 1, and
        // anything else gives 0.
        val vipLevel = when {
            VipLevelUtil.isSuper(VipLevelUtil.of(info.vipLevel)) -> 2
            VipLevelUtil.isGold(VipLevelUtil.of(info.vipLevel)) -> 1
            else -> 0
        }
        CouponDialogs.show(
            fragment,
            couponDetailCode,
            couponDetailGoods,
            false,
            "vipTag",
            true,
            vipLevel
        )
    }

    override suspend fun invoke() {
        loadVipTag()
    }
}
