/*
 * Selector 0 reads timeEntries from a log state, and any other value returns a running-entry state
 * with isLoading set to false. A wrong type of p1 throws on the cast.
 */
package app.timer.ui

import timelog.TimeEntriesLogState
import qrscan.RunningTimeEntryState

internal class StateSelector(private val selector: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (this.selector) {
            0 -> (p1 as TimeEntriesLogState).timeEntries
            else -> (p1 as RunningTimeEntryState).copy(isLoading = false)
        }
    }
}
