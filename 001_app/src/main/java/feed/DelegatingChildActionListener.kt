package feed

import app.child.Child
import app.home.banner.AbstractChildFilter
import app.home.banner.ChildActionListener

/**
 * Passes card actions on to [next] while [canContact] allows the child; otherwise the action is
 * stopped and [onVipRequired] runs instead.
 */
abstract class DelegatingChildActionListener(next: ChildActionListener) : AbstractChildFilter(next) {
    abstract fun canContact(child: Child): Boolean

    abstract fun onVipRequired(child: Child)

    /** A tap on a card locked for want of the right asks for the membership. */
    open fun onLockedCardClick(child: Child) {
        onVipRequired(child)
    }

    override fun shouldIntercept(child: Child): Boolean = !canContact(child)

    override fun handleIntercepted(child: Child) {
        onVipRequired(child)
    }
}
