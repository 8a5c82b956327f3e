package p6

import app.child.Child
import app.net.DataUtils
import app.profile.UserWithChildren

/** Maps the signed-in user, with the children stored for it, to its child's profile model. */
object ChildInfoMapper {
    fun toChildInfo(user: UserWithChildren): Child? = with(DataUtils) { user.toChild() }
}
