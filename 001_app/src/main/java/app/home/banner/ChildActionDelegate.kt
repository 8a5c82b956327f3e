/*
 * Adapts child card events to a CallActionListener, attaching the same CallTrackParam to every
 * call-related callback, while bind and unbind pass the child alone.
 */
package app.home.banner

import app.child.Child
import com.dordenix.garvelor.data.track.CallTrackParam

class ChildActionDelegate(
    private val listener: CallActionListener,
    private val param: CallTrackParam
) : ChildActionListener {
    /**
     * Maps to onCallStarted just as onBindSelected does, so the listener cannot tell these two
     * events apart.
     */
    override fun onChildSelected(child: Child) {
        listener.onCallStarted(child, param)
    }

    override fun onBind(child: Child) {
        listener.onBind(child)
    }

    override fun onCallClicked(child: Child) {
        listener.onCallDialed(child, param)
    }

    override fun onUnbind(child: Child) {
        listener.onUnbind(child)
    }

    override fun onBindSelected(child: Child) {
        listener.onCallStarted(child, param)
    }

    override fun onChildDismissed(child: Child) {
        listener.onCallSkipped(child, param)
    }

    override fun onUnbindSelected(child: Child) {
        listener.onCallEnded(child, param)
    }
}
