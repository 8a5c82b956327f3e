package vip

/**
 * The level code the guide dialogs track: 0 no VIP, 1 ordinary VIP, 2 annual VIP; the other levels
 * keep their own number.
 */
object LevelMapper {
    fun levelCode(vipLevel: Int): Int = vipLevel
}
