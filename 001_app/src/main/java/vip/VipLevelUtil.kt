package vip

/** The card's VIP level from the account's level number. */
object VipLevelUtil {
    fun convert(vipLevel: Int): Int = vipLevel

    /** The level of an account without VIP. */
    fun defaultLevel(): Int = 0
}
