package config

/** How a child card is drawn: the child's VIP level, whether its actions show, the viewer's level. */
data class PostConfig(
    val vipLevel: Int = 0,
    val showActions: Boolean = true,
    val currentUserVipLevel: Int = 0,
)
