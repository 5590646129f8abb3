// Stand-in for the reactive network library, which no registry here serves: the internet counts as
// reachable when a socket to the host's address and port opens within the timeout.
package ru.beryukhov.reactivenetwork.internet.observing.strategy

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI

class SocketInternetObservingStrategy {

    /**
     * The library's method takes a port argument; this stub derives it from host.
     */
    fun isConnected(host: String, timeoutMs: Int): Boolean {
        val uri = URI(if (host.contains("://")) host else "http://$host")
        val port = if (uri.port != -1) uri.port else if (uri.scheme == "https") 443 else 80
        return try {
            Socket().use { it.connect(InetSocketAddress(uri.host, port), timeoutMs) }
            true
        } catch (e: IOException) {
            false
        }
    }
}
