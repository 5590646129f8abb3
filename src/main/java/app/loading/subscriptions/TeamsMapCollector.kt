/*
 * Collector adapter that emits each Workspace's id downstream, cast unchecked to the downstream's
 * type T.
 */
package app.loading.subscriptions

import app.timeentry2.Workspace
import kotlinx.coroutines.flow.FlowCollector

internal class TeamsMapCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Workspace> {
    override suspend fun emit(value: Workspace) {
        downstream.emit(value.id as T)
    }
}
