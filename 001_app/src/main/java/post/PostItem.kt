package post

import app.billing.VipInfo

import com.dordenix.garvelor.data.payment.SkuListV2

/** A row of a recommend-history list: a child's card, a membership row, a goods row or a gap. */
sealed class PostItem {
    data class Child(val userInfo: app.child.Child, val config: PostConfig) : PostItem()
    data class Vip(val vipData: VipInfo) : PostItem()
    data class Good(val goodData: SkuListV2) : PostItem()
    object Empty : PostItem()
    /** Blank space of the given height (dp) between rows. */
    data class Gap(val height: Int) : PostItem()
}

/** How a child's card is drawn: the membership level its badge shows. */
data class PostConfig(val vipLevel: Int = 0)
