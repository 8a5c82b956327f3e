package vip

/** The card's VIP level from the account's level number. */
object VipLevelUtil {
    fun convert(vipLevel: Int): Int = vipLevel

    /** The level of an account without VIP. */
    fun defaultLevel(): Int = 0

    /** The membership level a bought membership type stands for. */
    fun of(vipType: Int): Int = convert(vipType)

    /** The year membership (level 2). */
    fun isGold(level: Int): Boolean = level == 2

    /** The supreme membership (level 3). */
    fun isSuper(level: Int): Boolean = level == 3
}
