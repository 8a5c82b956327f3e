/*
 * Extension checks on VipInfo: right membership in rightList, UserRight through its right value,
 * and subscription validity from level index and status code.
 */
package app.data.repository

import app.billing.StatusCodes
import app.billing.VipInfo
import app.child.VipLevel
import app.db.migration.UserRight

fun VipInfo.hasRight(right: Int): Boolean {
    return rightList.contains(right)
}

fun VipInfo.hasUserRight(userRight: UserRight): Boolean {
    return hasRight(userRight.right)
}

fun VipInfo.isValidSubscription(): Boolean {
    return VipLevel.toLevelIndex(vipLevel) != 0 && StatusCodes.isVipLevel(
        StatusCodes.codeValue(vipStatus)
    )
}
