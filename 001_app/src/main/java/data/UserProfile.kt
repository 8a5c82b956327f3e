package data

/** The account's profile as the payment side reads it: the ids of the popups the server enables. */
data class UserProfile(val popUpIds: List<Int> = emptyList())
