/*
 * Wraps a connectivity lookup as a function object, so callers can re-check a network's validated
 * state whenever they need it.
 */
package app.sync2

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Whether the network has been validated (reaches the internet), read when invoked; null when the
 * network or its capabilities are unknown.
 */
class NetworkValidationCheck(
    private val connectivityManager: ConnectivityManager,
    private val network: Network?,
) : () -> Boolean? {
    /**
     * Capabilities are fetched on every call and never cached, so each call reflects the network
     * as it is at that moment.
     */
    override fun invoke(): Boolean? =
        connectivityManager.getNetworkCapabilities(network)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
}
