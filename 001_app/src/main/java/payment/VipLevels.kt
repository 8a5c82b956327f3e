package payment

import app.res.ResourceIds3

object VipLevels {
    /** The membership level's badge; 0 for a level without one (no membership). */
    fun iconRes(level: Int): Int = when (level) {
        1 -> ResourceIds3.vipLevel1Icon
        2 -> ResourceIds3.vipLevel2Icon
        3 -> ResourceIds3.vipLevel3Icon
        4 -> ResourceIds3.vipLevel4Icon
        5 -> ResourceIds3.vipLevel5Icon
        else -> 0
    }
}
