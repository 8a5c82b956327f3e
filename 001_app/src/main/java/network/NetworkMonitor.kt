package network

/**
 * Watches whether the device has a usable network.
 */
interface NetworkMonitor {
    /** Whether a network is usable now. */
    val isAvailable: Boolean

    /** Stops watching. */
    fun shutdown()

    /** Told each time the availability may have changed. */
    fun interface AvailabilityListener {
        fun onAvailabilityChanged(isAvailable: Boolean)
    }
}
