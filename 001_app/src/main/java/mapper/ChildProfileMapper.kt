package mapper

import app.child.Child
import app.child.ChildInfo

/** A stored child as the detail pages read it: the child with no append row related yet. */
object ChildProfileMapper {
    fun toChildProfile(child: Child): ChildInfo = ChildInfo(child)
}
