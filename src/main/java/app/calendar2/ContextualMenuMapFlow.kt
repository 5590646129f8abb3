/*
 * Turns each upstream menu state into exactly one Boolean: true while the selection still exists
 * in the state's maps, false once it is gone; repeated values are not dropped.
 */
package app.calendar2

import app.timeentry2.Selection
import calendar2.ContextualMenuState
import common.Identifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Map from [ContextualMenuState] to validity
 *
 * Emit false when a contextual menu become invalid and should be hidden
 */
class ContextualMenuMapFlow(
    private val upstream: Flow<ContextualMenuState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(MapCollector(collector))
    }

    internal class MapCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<ContextualMenuState> {
        override suspend fun emit(value: ContextualMenuState) {
            // Any selection that is not a time entry, or lacks an editable entry, counts as valid;
            // otherwise every id must be a timeEntries key, e.g. ids [1, 2] with only 1 present
            // gives false.
            val timeEntryValid = (value.selectedItem as? Selection.SelectedTimeEntry)?.editableTimeEntry?.ids
                ?.all { value.timeEntries.containsKey(it) } ?: true
            // Checked only after the time entry passed; key ids are looked up in calendarEvents,
            // external ids in externalCalendarEvents.
            val selectedCalendarEvent = timeEntryValid &&
                ((value.selectedItem as? Selection.SelectedCalendarEvent)?.let { item ->
                    item.calendarEvent?.let { wrapper ->
                        when (val id = wrapper.id) {
                            is Identifier.Key -> value.calendarEvents.containsKey(id.value)
                            is Identifier.External -> value.externalCalendarEvents.containsKey(id.value)
                        }
                    }
                } ?: true)
            downstream.emit(selectedCalendarEvent)
        }
    }
}
