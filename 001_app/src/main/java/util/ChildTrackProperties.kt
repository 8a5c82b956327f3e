package util

import app.child.ChildInfo
import app.net.fillTrackParams
import com.dordenix.garvelor.data.track.CallTrackParam

/**
 * Puts the child's tracking properties into an event's map, for an event opened from the view
 * `from`.
 */
fun putChildProperties(map: MutableMap<String, out Any?>, child: ChildInfo, from: String) =
    fillTrackParams(map, child.child, CallTrackParam(viewFrom = from))

/** The same, into the map being built. */
@JvmName("putChildPropertiesInto")
fun MutableMap<String, out Any?>.putChildProperties(child: ChildInfo, from: String) =
    putChildProperties(this, child, from)
