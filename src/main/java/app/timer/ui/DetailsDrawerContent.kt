/*
 * Wraps a time entry row as a lambda that takes a TimeEntryInfo and a Composer. A list can then
 * draw each entry while the callbacks and shared state are captured only once.
 */
package app.timer.ui

import androidx.compose.runtime.Composer
import app.entryactions.EntryAction
import app.timeentry2.TimeEntry
import timelog.SwipeDirection
import timelog.TimeEntryInfo

class DetailsDrawerContent(val enabled: Boolean, val isEnabledProvider: () -> Boolean, val onSwipe: (TimeEntry.LocalId, SwipeDirection) -> Unit, val onEntryAction: (TimeEntry.LocalId, EntryAction) -> Unit, val onToggle: (TimeEntry.LocalId, Boolean) -> Unit, val onListChanged: (List<TimeEntry.LocalId>) -> Unit, val onItemChanged: (TimeEntry.LocalId) -> Unit, val items: List<TimeEntry.LocalId>, val expandedItems: Set<List<TimeEntry.LocalId>>) : Function3<TimeEntryInfo, Composer, Int, Unit> {
    override fun invoke(timeEntryInfo: TimeEntryInfo, composer: Composer, changed: Int) {
        // Passes every captured value unchanged, in constructor order, to TimeEntryRow. The
        // incoming changed Int is not passed on, so this lambda does no skip check of its own.
        TimeEntryComposables.TimeEntryRow(
            timeEntryInfo,
            enabled,
            isEnabledProvider,
            onSwipe,
            onEntryAction,
            onToggle,
            onListChanged,
            onItemChanged,
            items,
            expandedItems,
            composer
        )
    }
}
