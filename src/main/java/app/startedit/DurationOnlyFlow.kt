/*
 * Chooses on each collect which collector wraps the downstream. Mode 0 forwards the workspaceId of
 * each upstream EditableTimeEntry and fails the cast on other values, while every other mode uses
 * NotNullMapCollector.
 */
package app.startedit

import app.flow.NotNullMapCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DurationOnlyFlow(
    private val upstream: Flow<*>,
    private val mode: Int,
) : Flow<Any?> {
    override suspend fun collect(action: FlowCollector<Any?>) {
        when (this.mode) {
            0 -> {
                this.upstream.collect(DurationOnlyCollector<Any?>(action))
            }
            else -> {
                this.upstream.collect(NotNullMapCollector<Any?>(action))
            }
        }
    }
}
