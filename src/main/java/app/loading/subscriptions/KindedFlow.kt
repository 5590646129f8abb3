/*
 * Wraps an upstream flow and, on each collect, routes its values through one of two collector
 * adapters chosen by kind. Kind 0 treats the upstream as workspaces and hands each to
 * TeamsMapCollector; every other kind wraps the downstream collector in EventsFromCalendarsFlow.
 */
package app.loading.subscriptions

import app.timeentry2.Workspace
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import repository.EventsFromCalendarsFlow

// kind picks the mapping collector applied to the upstream values
internal class KindedFlow(
    private val upstream: Flow<Any?>,
    private val kind: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // The cast is unchecked, so kind 0 relies on the upstream really emitting Workspace
            // values.
            0 -> (upstream as Flow<Workspace>).collect(TeamsMapCollector(collector))
            else -> upstream.collect(EventsFromCalendarsFlow<Any?>(collector))
        }
    }
}
