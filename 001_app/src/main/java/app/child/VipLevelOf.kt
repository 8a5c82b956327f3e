package app.child

import child.normalVipLevel

/** The membership tier a level stands for (as [normalVipLevel] gives it). */
fun vipLevelOf(level: Int): Int = level.normalVipLevel()
