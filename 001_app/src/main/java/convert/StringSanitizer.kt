package convert

import app.child.Child
import app.net.DataUtils
import app.profile.UserWithChildren

/** The signed-in account as the card of its first child. */
object StringSanitizer {
    fun toUserInfo(user: UserWithChildren): Child? = with(DataUtils) { user.toChild() }
}
