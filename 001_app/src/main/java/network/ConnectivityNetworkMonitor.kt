/*
 * Watches the device's networks and tells a listener whether any of them offers internet access.
 * The constructor registers a callback for networks with the internet capability, so availability
 * and loss events start arriving at once, and shutdown must be called to unregister it. Each event
 * rescans every known network and reports a single true or false. isAvailable answers the same
 * question on demand by checking capabilities only.
 */
package network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Calls on ConnectivityManager here need the network-state permission, which the app must hold.
 */
@SuppressLint("MissingPermission")
class ConnectivityNetworkMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkMonitor.AvailabilityListener
) : NetworkMonitor {

    private val networkCallback: NetworkCallback = object : NetworkCallback() {
        override fun onAvailable(network: Network) {
            onNetworkChanged(network, true)
        }

        override fun onLost(network: Network) {
            onNetworkChanged(network, false)
        }
    }

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(),
            networkCallback
        )
    }

    override val isAvailable: Boolean
        get() {
            // Returns true on the first network with the internet capability, and false when there
            // are no networks.
            for (network in connectivityManager.allNetworks) {
                if (hasInternet(network)) {
                    return true
                }
            }
            return false
        }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private fun onNetworkChanged(network: Network, available: Boolean) {
        updateAvailability(network, available)
    }

    private fun hasInternet(network: Network): Boolean {
        // getNetworkCapabilities can return null for a network the system no longer knows, which
        // counts as no internet.
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        return capabilities != null &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    // The changed network counts with the state the callback reported, the others with their capabilities.
    private fun updateAvailability(changed: Network, available: Boolean) {
        // Starts false, so an empty network list reports unavailable.
        var isConnected = false
        for (network in connectivityManager.allNetworks) {
            val hasInternet = if (network == changed) available else hasInternet(network)
            if (hasInternet) {
                isConnected = true
                break
            }
        }
        // The listener gets the combined result, so losing wifi while mobile data still has
        // internet reports true, not false.
        listener.onAvailabilityChanged(isConnected)
    }

}
