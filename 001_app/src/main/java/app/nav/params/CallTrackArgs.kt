/*
 * Pairs a Long timestamp with a CallTrackParam in one read-only holder.
 */
package app.nav.params

import com.dordenix.garvelor.data.track.CallTrackParam

class CallTrackArgs(val timestamp: Long, val callTrackParam: CallTrackParam)
