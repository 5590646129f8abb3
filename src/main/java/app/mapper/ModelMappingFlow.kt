/*
 * Turns a flow of Booleans into TimeEntryState values for one local id: true becomes Created and
 * false becomes Deleted. Each collect subscribes to upstream again and wraps the downstream
 * collector, emitting in the same coroutine without buffering.
 */
package app.mapper

import app.timeentry2.TimeEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pomodoro.TimeEntryState

class ModelMappingFlow(
  private val upstream: Flow<Boolean>,
  private val resources: TimeEntry.TimeEntryLocalId,
) : Flow<TimeEntryState> {
  override suspend fun collect(collector: FlowCollector<TimeEntryState>) {
    upstream.collect(ModelMappingCollector(collector, resources))
  }

  private class ModelMappingCollector(
    private val collector: FlowCollector<TimeEntryState>,
    private val resources: TimeEntry.TimeEntryLocalId,
  ) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
      collector.emit(if (value) TimeEntryState.Created(resources) else TimeEntryState.Deleted(resources))
    }
  }
}
