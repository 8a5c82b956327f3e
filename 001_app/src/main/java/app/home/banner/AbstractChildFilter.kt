package app.home.banner

import app.child.Child

/**
 * Child action filter pipeline.
 * Implementations decide whether to block/skip an action, and delegate to the next listener otherwise.
 */
abstract class AbstractChildFilter(private val next: ChildActionListener) : ChildActionListener {
    /** Returns true if actions on the given child should be intercepted. */
    abstract fun shouldIntercept(child: Child): Boolean
    /** Handles an intercepted action for the child. */
    abstract fun handleIntercepted(child: Child)

    /**
     * shouldIntercept is checked again on every action, so a change in the child's state takes
     * effect on the next callback.
     */
    override fun onBind(child: Child) {
        if (shouldIntercept(child)) {
            // An intercepted action never reaches next, and handleIntercepted cannot tell which
            // action was blocked.
            handleIntercepted(child)
        } else {
            next.onBind(child)
        }
    }
    override fun onCallClicked(child: Child) {
        if (shouldIntercept(child)) {
            handleIntercepted(child)
        } else {
            next.onCallClicked(child)
        }
    }
    override fun onUnbind(child: Child) {
        if (shouldIntercept(child)) {
            handleIntercepted(child)
        } else {
            next.onUnbind(child)
        }
    }
    override fun onBindSelected(child: Child) {
        if (shouldIntercept(child)) {
            handleIntercepted(child)
        } else {
            next.onBindSelected(child)
        }
    }
    override fun onChildDismissed(child: Child) {
        if (shouldIntercept(child)) {
            handleIntercepted(child)
        } else {
            next.onChildDismissed(child)
        }
    }
    override fun onChildSelected(child: Child) {
        if (shouldIntercept(child)) {
            handleIntercepted(child)
        } else {
            next.onChildSelected(child)
        }
    }
    override fun onUnbindSelected(child: Child) {
        if (shouldIntercept(child)) {
            handleIntercepted(child)
        } else {
            next.onUnbindSelected(child)
        }
    }
}
