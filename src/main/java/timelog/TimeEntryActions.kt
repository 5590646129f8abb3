/*
 * Turns log actions into state changes and effects: continuing an entry, opening the edit screen
 * for one or several entries, queuing deletions, and toggling group expansion or the scroll-to-top
 * flag. Edit paths first resolve every id against the loaded entries and throw
 * TimeEntryDoesNotExistException if any is missing. They then push a StartEdit destination onto
 * the back stack through navigate and return the effects they were given. Continue and delete
 * paths only build effects and leave the state untouched.
 */
package timelog

import app.destination.Destination
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable as Store2
import app.timeentry2.EditableTimeEntry
import app.timeentry2.TimeEntry
import app.timeentry3.TimeEntryAction
import com.weltera.common.feature.timeentry.exceptions.TimeEntryDoesNotExistException
import loadable.loadedMapOrEmpty
import pendingdeletion.PendingDeletionAction

object TimeEntryActions {
    /**
     * Returns one effect that wraps a ContinueTimeEntry for id, with mustSwitchToStartEndMode set
     * to false.
     */
    fun loadEntry(id: TimeEntry.LocalId): List<Effect<LogAction>> = listOf(
        LogAction.TimeEntryHandling(
            TimeEntryAction.ContinueTimeEntry(id, mustSwitchToStartEndMode = false)
        ).effect()
    )

    /**
     * Throws before any navigation if id is not among the loaded entries; otherwise it opens
     * StartEdit and returns no effects.
     */
    fun mutateEntry(state: Store2<TimeEntriesLogState>, id: TimeEntry.LocalId) = commit(
        state = state,
        editableTimeEntry = getEntry(state, id).let(EditableTimeEntry::fromTimeEntry)
    )

    /**
     * Every id must resolve, so a single missing id aborts the whole group before the back stack
     * changes.
     */
    fun mutateEntries(state: Store2<TimeEntriesLogState>, ids: List<TimeEntry.LocalId>) = commit(
        state = state,
        editableTimeEntry = getEntries(state, ids)
            .let(EditableTimeEntry::fromTimeEntries)
    )

    fun getEntries(
        state: Store2<TimeEntriesLogState>,
        ids: Collection<TimeEntry.LocalId>
    ) = loadEntries(state, ids)

    fun getEntry(
        state: Store2<TimeEntriesLogState>,
        id: TimeEntry.LocalId
    ) = requireEntry(state, id)

    fun deleteEntry(id: TimeEntry.LocalId): List<Effect<LogAction>> = listOf(
        LogAction.PendingDeletionHandling(
            PendingDeletionAction.Pending(PendingTimeEntrySet(listOf(id)))
        ).effect()
    )

    /**
     * All ids go into one PendingTimeEntrySet, so the group is queued as a single pending
     * deletion.
     */
    fun deleteEntries(ids: List<TimeEntry.LocalId>): List<Effect<LogAction>> = listOf(
        LogAction.PendingDeletionHandling(
            PendingDeletionAction.Pending(PendingTimeEntrySet(ids.toList()))
        ).effect()
    )

    /**
     * Changes only the flag and yields no effects, so callers return an empty list themselves.
     */
    fun setEnabled(state: Store2<TimeEntriesLogState>, enabled: Boolean) {
        state.mutateWithoutEffects {
            copy(shouldScrollToTop = enabled)
        }
    }

    fun toggleGroup(state: Store2<TimeEntriesLogState>, groupId: GroupId) {
        state.mutateWithoutEffects {
            copy(
                expandedGroupIds = if (groupId in expandedGroupIds) expandedGroupIds - groupId
                else expandedGroupIds + groupId
            )
        }
    }

    /**
     * suggestProjectsOnStart defaults to false; only the AddProjectClicked branch of the reducer
     * passes true.
     */
    fun commit(
        state: Store2<TimeEntriesLogState>,
        editableTimeEntry: EditableTimeEntry,
        effects: List<Effect<LogAction>> = emptyList(),
        suggestProjectsOnStart: Boolean = false
    ) = navigate(
        state = state,
        route = Destination.StartEdit(editableTimeEntry, suggestProjectsOnStart),
        effects = effects
    )

    /**
     * Results follow the order of ids, and a repeated id yields the same entry twice.
     */
    private fun loadEntries(
        state: Store2<TimeEntriesLogState>,
        ids: Collection<TimeEntry.LocalId>
    ) = ids.map { requireEntry(state, it) }

    /**
     * Reads the current state through mapState, and a null lookup ends in
     * TimeEntryDoesNotExistException.
     */
    private fun requireEntry(
        state: Store2<TimeEntriesLogState>,
        id: TimeEntry.LocalId
    ): TimeEntry = state.mapState {
        timeEntries.loadedMapOrEmpty()[id]
    } ?: throw TimeEntryDoesNotExistException()

    // Pushes the route onto the back stack and hands back the given effects
    fun navigate(
        state: Store2<TimeEntriesLogState>,
        route: Destination,
        effects: List<Effect<LogAction>> = emptyList()
    ): List<Effect<LogAction>> = state.mutate { copy(backStack = backStack.plusItem(route)) }
        .let { effects }
}
