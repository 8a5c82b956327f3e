package app.child

import child.normalVipLevel

/** The membership tier a level stands for (as [normalVipLevel] gives it), in the form the VIP label calls. */
fun normalizeVipLevel(level: Int): Int = level.normalVipLevel()
