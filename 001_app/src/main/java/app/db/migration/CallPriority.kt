package app.db.migration

/**
 * A membership right, as the server lists it in the VIP info's right list by code.
 */
enum class CallPriority(val code: Int) : UserRight {
    VIEW_HISTORY(1),
    WHO_SAW_ME(2),
    REQUIRE_FIND(3),
    CONTACT_HISTORY(4),
    VIEW_LOCK_USER_LIST(5),
    IDENTIFY_LABEL(6),
    PRIORITY_RECOMMEND(7),
    SUPREME_PLUS_RECOMMEND(8),
    SUPREME_PLUS_NEW_USER_BEGINNER_VIEW(9);

    val value: Int get() = code

    override val right: Int get() = code

    fun rightId(): Int = code
}
