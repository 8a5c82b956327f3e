package convert

import app.child.Child
import app.net.DataUtils
import app.profile.UserWithChildren

/** The signed-in account as the card of its first child. */
object StringSanitizer {
    fun toUserInfo(user: UserWithChildren): Child? = with(DataUtils) { user.toChild() }

    /** A name as shown: trimmed, empty when missing. */
    fun sanitize(text: String?): String = text?.trim().orEmpty()

    /** A value as sent to the server: empty when missing. */
    fun format(text: String?): String = text.orEmpty()
}
