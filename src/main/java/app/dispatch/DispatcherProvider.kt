/*
 * Bundles three coroutine dispatchers so callers can pick io, computation or main.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher

data class DispatcherProvider constructor(
    val io: CoroutineDispatcher,
    val computation: CoroutineDispatcher,
    val main: CoroutineDispatcher,
)
