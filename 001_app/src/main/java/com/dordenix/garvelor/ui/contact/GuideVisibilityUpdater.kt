/*
 * Sets the visibility of two guide views from the given FavoriteInfo, and puts the favorite count
 * into the title text.
 */
package com.dordenix.garvelor.ui.contact

import android.view.View
import app.binding.HomeFragmentBinding

class GuideVisibilityUpdater(private val binding: HomeFragmentBinding) {
    operator fun invoke(info: FavoriteViewModel.FavoriteInfo) {
        val showContent = info.canShowFavoriteGuide &&
            info.favoriteCount in 1..9 &&
            info.loadSuccess
        binding.clFavoriteMoreGuide.visibility = if (showContent) View.VISIBLE else View.GONE
        // The two guides are never visible together. For example, a non-VIP user with a count of
        // 12 gets the favorite guide hidden and the VIP guide shown.
        binding.layoutVipGuide.visibility = if (showContent || info.isVip || info.favoriteCount < 5) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.titleView.text = "您一共收藏了${info.favoriteCount}位相亲对象\n开通会员即可联系对方"
    }
}
