// Stand-in for the reactive network library, which no registry here serves: watches the default
// network through ConnectivityManager and checks the internet by opening a socket to a host.
package ru.beryukhov.reactivenetwork

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext
import ru.beryukhov.reactivenetwork.internet.observing.InternetObservingSettings

class ReactiveNetwork {

    /** Emits true on each change to the default network when one is available, false when lost. */
    fun observeNetworkConnectivity(context: Context): Flow<Boolean> = callbackFlow {
        // This stub's flow carries plain booleans, whereas the library's emits Connectivity
        // objects describing the network's state.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }
        trySend(manager.activeNetwork != null)
        manager.registerDefaultNetworkCallback(callback)
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }

    suspend fun checkInternetConnectivity(settings: InternetObservingSettings): Boolean =
        withContext(Dispatchers.IO) {
            settings.strategy.isConnected(settings.host, settings.timeoutMs)
        }
}
