package track

import analytics.EventTracker

/** Reports an event with its properties to the analytics SDK. */
object Tracker {
    fun track(event: String, vararg properties: Pair<String, Any?>) = EventTracker.track(event, *properties)
}
