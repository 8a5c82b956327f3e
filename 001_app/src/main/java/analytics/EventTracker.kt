/*
 * Writes analytics events to the debug log as the event name followed by its property map; every
 * overload passes its arguments on to the map form of track.
 */
package analytics

import android.util.Log

object EventTracker {
    @JvmStatic
    fun track(event: String, properties: Map<String, Any?>) {
        Log.d("EventTracker", "$event $properties")
    }

    @JvmStatic
    fun track(event: String, vararg properties: Pair<String, Any?>) {
        track(event, properties.toMap())
    }

    @JvmStatic
    fun trackPairs(event: String, vararg properties: Pair<String, Any?>) {
        track(event, properties.toMap())
    }

    @JvmStatic
    fun trackEvent(event: String) {
        track(event, emptyMap())
    }
}
