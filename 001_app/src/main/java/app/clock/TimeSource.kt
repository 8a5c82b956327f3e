package app.clock

import kotlinx.datetime.Clock

/**
 * Where the app reads the current time from; Default is the system clock.
 */
object TimeSource {
    val Default: Clock = Clock.System
}
