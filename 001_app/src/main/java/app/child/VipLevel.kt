package app.child

/**
 * A child's VIP level as the server numbers it (0 = none).
 */
data class VipLevel(val level: Int)
