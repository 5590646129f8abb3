/*
 * Forwards a loadable user flow to the collector in order. Upstream is collected again on each
 * collect call.
 */
package app.flow

import app.timeentry2.User
import loadable.Loadable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on every value except the uninitialized one.
class LoadedStateFlow(private val upstream: Flow<Loadable<User>>) : Flow<Loadable<User>> {
    override suspend fun collect(collector: FlowCollector<Loadable<User>>) {
        upstream.collect {
            // Returning from the lambda skips this value only, and upstream collection goes on.
            if (it is Loadable.Uninitialized) return@collect
            collector.emit(it)
        }
    }
}
