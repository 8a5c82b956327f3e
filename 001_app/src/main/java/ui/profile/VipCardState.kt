/*
 * Models how the VIP card is shown: hidden, as a member card, or as a non-member card with a
 * style.
 */
package ui.profile

import app.billing.VipInfo

sealed interface VipCardState {
    /**
     * 隐藏
     */
    object HiddenCard : VipCardState

    /**
     * 会员卡状态
     */
    data class VIPCard(val walletInfo: VipInfo) : VipCardState

    data class NOVIPCard(val walletInfo: VipInfo, val style: UserPhoto.VipStatus) : VipCardState
}
