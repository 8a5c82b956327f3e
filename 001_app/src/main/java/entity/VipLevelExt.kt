package entity

import vip.VipLevelUtil

/** The card's VIP level (what the goods page preselects) from a child's level number. */
fun Int.levelFromVipLevel(): Int = VipLevelUtil.convert(this)
