/*
 * Trims the selection to the entries the log still shows. It gathers every id in the current log,
 * narrows each selected group and the entries list to those ids, and then reports the selection
 * first and the group second.
 */
package app.timer.ui

import app.timeentry2.TimeEntryLocalId
import timelog.FlatTimeEntryViewModel
import timelog.TimeEntriesLogViewState
import timelog.TimeEntryGroupViewModel

class TimerLogSelectionEffect(
    private val state: TimeEntriesLogViewState,
    private val onSelectionChange: (Set<List<TimeEntryLocalId>>) -> Unit,
    private val selectedGroups: Set<List<TimeEntryLocalId>>,
    private val onGroupChange: (List<TimeEntryLocalId>?) -> Unit,
    private val entries: List<TimeEntryLocalId>?
) {
    suspend fun invokeSuspend() {
        val allIds: MutableList<TimeEntryLocalId> = ArrayList<TimeEntryLocalId>();

        // Flat entries add their own id, groups add all their ids, and any other item adds
        // nothing.
        for (timeEntry in state.timeEntries) {
            allIds.addAll(when (timeEntry) {
                is FlatTimeEntryViewModel -> listOf(timeEntry.id);

                is TimeEntryGroupViewModel -> timeEntry.timeEntryIds;

                else -> emptyList();
            });
        }

        val allIdsSet: Set<TimeEntryLocalId> = allIds.toSet();
        val trimmedGroups: MutableList<List<TimeEntryLocalId>> = ArrayList(selectedGroups.size);

        // Keep only the selected ids that are still shown in the log
        for (list in this.selectedGroups) {
            // intersect keeps the list's order and drops duplicates. For example, [a,b] with only
            // a shown becomes [a], and [c] with c gone becomes empty.
            trimmedGroups.add(list.intersect(allIdsSet).toList());
        }

        // Empty groups are dropped, and groups that trim to equal lists merge into one.
        val newDraftGroups: Set<List<TimeEntryLocalId>> = trimmedGroups.filter { it.isNotEmpty() }.toSet();
        this.onSelectionChange(newDraftGroups);
        // A null entries list stays null, while a non-null list with no shown ids becomes an empty
        // list.
        this.onGroupChange(entries?.intersect(allIdsSet)?.toList());
    }
}
