package app.mapper

import app.timeentry2.TimeEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pomodoro.TimeEntryState

/**
 * Maps a [Boolean] flow to a [TimeEntryState] flow.
 */
class BooleanToModelFlow(
  private val upstream: Flow<Boolean>,
  private val resources: TimeEntry.TimeEntryLocalId,
) : Flow<TimeEntryState> {
  /**
   * Collects values from this [BooleanToModelFlow] and emits values to the given [collector].
   */
  override suspend fun collect(collector: FlowCollector<TimeEntryState>) {
    // Each Boolean is emitted downstream as it arrives, with nothing buffered.
    upstream.collect(BooleanToModelCollector(collector, resources))
  }

  private class BooleanToModelCollector(
    private val collector: FlowCollector<TimeEntryState>,
    private val resources: TimeEntry.TimeEntryLocalId,
  ) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
      // true means Created and false means Deleted, both tagged with the id given at construction.
      collector.emit(if (value) TimeEntryState.Created(resources) else TimeEntryState.Deleted(resources))
    }
  }
}
