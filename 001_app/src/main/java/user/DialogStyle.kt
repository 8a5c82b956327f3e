package user

/** The home scroll dialog's setting from the server: whether it is on, and whether the user closed it. */
data class DialogStyle(
    val enabled: Boolean? = null,
    val closed: Boolean? = null,
)
