/*
 * Adds four call lifecycle callbacks, each taking a CallTrackParam, to ChildActionListener; every
 * one defaults to a no-op.
 */
package app.home.banner

import app.child.Child
import com.dordenix.garvelor.data.track.CallTrackParam

interface CallActionListener : ChildActionListener {
    fun onCallStarted(child: Child, params: CallTrackParam) {}
    fun onCallEnded(child: Child, params: CallTrackParam) {}
    fun onCallDialed(child: Child, params: CallTrackParam) {}
    fun onCallSkipped(child: Child, params: CallTrackParam) {}
}
