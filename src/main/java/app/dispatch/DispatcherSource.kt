package app.dispatch

import Ai.g_2

/**
 * Hands out the dispatcher object to whoever implements this interface.
 */
interface DispatcherSource {
    fun getDispatcher() : g_2
}
