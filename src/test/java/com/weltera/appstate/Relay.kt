/*
 * Forwards TCP connections from a loopback port to the stub server's port. A daemon thread accepts
 * connections, and two more daemon threads per connection copy bytes, one in each direction. Every
 * forwarded socket pair is kept in a synchronized list so close and cutConnections can shut them.
 * When requiresUpdate is set, new connections are not forwarded but answered on their own thread
 * by answerUpdateRequired.
 */
package com.weltera.appstate

import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.Collections
import kotlin.concurrent.thread

/**
 * A plain TCP relay in front of the stub server, which a test can take down and bring back, or
 * turn into a server that answers every request with 418 (the status by which the API tells a
 * client it must be updated).
 */
internal class Relay(private val target: Int) {
    /**
     * Volatile because close may run on a different thread from the open that set it.
     */
    @Volatile private var socket: ServerSocket? = null
    private val open = Collections.synchronizedList(mutableListOf<Socket>())
    /**
     * Read for each accepted connection, so setting it affects only connections accepted
     * afterwards; cutConnections forces kept-alive clients to reconnect.
     */
    @Volatile var requiresUpdate = false
    /**
     * Zero on the first open picks a free port; later opens reuse that port, so URLs built from it
     * stay valid.
     */
    var port = 0

    fun open() {
        val server = ServerSocket(port, 50, InetAddress.getLoopbackAddress()).also { socket = it; port = it.localPort }
        thread(isDaemon = true) {
            while (!server.isClosed) {
                // accept throws once close shuts the socket, and that failure ends the loop.
                val client = runCatching { server.accept() }.getOrNull() ?: break
                if (requiresUpdate) {
                    thread(isDaemon = true) { answerUpdateRequired(client) }
                    continue
                }
                // One upstream connection is opened for each client connection.
                val upstream = Socket(InetAddress.getLoopbackAddress(), target)
                open += listOf(client, upstream)
                pipe(client, upstream)
                pipe(upstream, client)
            }
        }
    }

    /** Stops listening and cuts the connections already made, kept-alive ones too. */
    fun close() {
        socket?.close()
        cutConnections()
    }

    fun cutConnections() = synchronized(open) { open.forEach { runCatching { it.close() } }; open.clear() }

    private fun pipe(from: Socket, to: Socket) = thread(isDaemon = true) {
        // copyTo returns at end of stream or fails when a socket is closed. Either way, the write
        // side of the destination is then shut so the other end sees end of stream.
        runCatching { from.getInputStream().copyTo(to.getOutputStream()) }
        runCatching { to.shutdownOutput() }
    }

    private fun answerUpdateRequired(client: Socket) = client.use {
        val input = it.getInputStream().bufferedReader()
        var length = 0
        while (true) {
            val line = input.readLine() ?: break
            // A blank line ends the headers; only Content-Length is kept, so the body can be
            // skipped.
            if (line.isEmpty()) break
            if (line.startsWith("Content-Length:", ignoreCase = true)) length = line.substringAfter(':').trim().toInt()
        }
        // The body is read and dropped before the answer is written.
        repeat(length) { input.read() }
        // Connection: close with an empty body makes the client drop this connection after the
        // 418.
        it.getOutputStream().write("HTTP/1.1 418 I'm a teapot\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
        it.getOutputStream().flush()
    }
}
