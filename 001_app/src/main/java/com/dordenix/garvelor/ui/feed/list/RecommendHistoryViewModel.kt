package com.dordenix.garvelor.ui.feed.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import app.data.repository.ChildRepository
import app.data.repository.PaymentRepository
import helper.FaceAuthHelper
import post.PostConfig
import post.PostItem
import recommend.UserInfo
import recommend.VipLevelUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.data.repository.SysRepository
import app.data.repository.UserRepository
import strategy.StrategyContext
import strategy.StrategyResult
import userinfo.UserInfoData

class RecommendHistoryViewModel(
    private val childRepository: ChildRepository,
    private val strategyContext: StrategyContext,
    private val sysRepository: SysRepository,
    private val paymentRepository: PaymentRepository,
    private val userRepository: UserRepository
) : ViewModel() {
    /**
     * cachedIn comes before the map, so the raw pages are shared across collectors and kept until
     * the ViewModel is cleared, while the conversion to PostItem runs again for each collector.
     */
    val posts: Flow<PagingData<PostItem>> = childRepository.getRecommendHistory()
        .cachedIn(viewModelScope)
        .map { page ->
            page.map {
                // The checks run in priority order, so an item with both user info and VIP data
                // becomes a Child. An item with none of the three becomes Empty.
                if (it.userInfo() != null) {
                    PostItem.Child(
                        it.userInfo()!!,
                        PostConfig(vipLevel = VipLevelUtil.toVipLevel(it.userInfo()!!.vipLevel))
                    )
                } else if (it.vipData() != null) {
                    PostItem.Vip(it.vipData()!!)
                } else if (it.goodData() != null) {
                    PostItem.Good(it.goodData()!!)
                } else {
                    PostItem.Empty
                }
            }.insertSeparators { before, after ->
                // 孩子条目后紧跟商品条目时插入间隔
                if (before is PostItem.Child && after is PostItem.Good) {
                    // A gap is added only where a Child is directly followed by a Good, and never
                    // at the list edges, where one side is null.
                    PostItem.Gap(15)
                } else {
                    null
                }
            }
        }

    fun onChildChanged(list: UserInfo) {

    }

    suspend fun checkContactMobile(item: UserInfo, isRemind: Boolean, source: String): Flow<StrategyResult> {
        onChildChanged(item)
        return strategyContext.checkContactMobile(item.childId, isRemind, source)
    }

    suspend fun getUserInfo(): UserInfoData? {
        return userRepository.getUserInfo()
    }

    fun observeEnabled(): Flow<Boolean> = strategyContext.observeEnabled()

    suspend fun monthCardGoodInfo(): Pair<PaymentRepository.CouponType, PaymentRepository.CouponInfo> {
        // The two suspend calls run one after the other: coupon type first, then coupon info for
        // 0.
        return Pair(paymentRepository.getCouponType(), paymentRepository.getCouponInfo(0))
    }

    suspend fun showGoodInfoDialog(
        it: UserInfo,
        source: String,
        onSubmitClick: (suspend (Boolean) -> Unit) -> Unit
    ) {
        FaceAuthHelper.showGoodInfoDialog(it, true, source, childRepository, sysRepository, onSubmitClick)
    }

    fun observeCount(): Flow<Int> {
        return sysRepository.observeCount()
    }


    //先加载会员数据，再获取月卡商品信息
    suspend fun showGoodInfoDialogFromVIP(): Pair<PaymentRepository.CouponType, PaymentRepository.CouponInfo> {
        FaceAuthHelper.preloadVipInfo(paymentRepository)
        return monthCardGoodInfo()
    }
}
