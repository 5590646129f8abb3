/*
 * Declares one method that gives callers a coroutine scope to run work in.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineScope

interface DispatcherSource {
    fun getDispatcher() : CoroutineScope
}
