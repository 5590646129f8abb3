package calendar2

import com.weltera.architecture.extensions.toEffect
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store
import app.timeentry2.CalendarEvent
import app.timeentry2.CalendarEventSuggestion
import app.timeentry2.EditableTimeEntry
import app.timeentry2.TimeEntry
import app.destination.Destination
import com.weltera.common.Either
import com.weltera.common.feature.timeentry.exceptions.TimeEntryShouldNotBeStoppedException
import app.timeentry3.TimeEntryAction
import app.timeentry4.isComplete
import app.timeentry4.isEmpty2
import app.timeentry4.requireNotRunning
import app.timeentry4.requirePersisted
import app.calendar.asCalendarEvent
import app.calendar.asTimeEntry
import app.mapper.toDraftTimeEntry
import app.mapper.toTimeEntryDomain
import time.TimeService
import java.time.Duration
import java.time.OffsetDateTime
import javax.inject.Inject

/**
 * Handles contextual menu actions for the selected calendar item. Most actions that change data
 * emit a time entry action; the menu closes when that action is handed off to the time entry
 * reducer, so the menu's state is still there while it runs.
 */
internal class ContextualMenuReducer @Inject constructor(private val timeService: TimeService) : Reducer<ContextualMenuState, ContextualAction> {
    override fun reduce(state: Store<ContextualMenuState>, action: ContextualAction): List<Effect<ContextualAction>> = when (action) {
        // Closing the menu in any way drops the selection from the back stack.
        ContextualAction.Closed, ContextualAction.CloseButtonPressed, ContextualAction.Discarded, ContextualAction.DialogDismissed -> {
            state.dismiss()
            emptyList()
        }
        // The menu is dismissed on show or resume unless the back stack holds exactly one
        // selection. With zero selections, or with two or more, singleOrNull yields null and the
        // menu is dismissed; no effect is emitted.
        ContextualAction.Shown, ContextualAction.Resumed -> {
            val selection = state.currentState()
                .backStack
                .mapNotNull { destination -> (destination as? Destination.ContextualMenu)?.parameter }
                .singleOrNull()
            if (selection == null) {
                state.dismiss()
            }
            emptyList()
        }
        ContextualAction.Stop -> {
            val item = state.currentItem
            when {
                // A complete item is not stoppable, so this throws instead of returning an effect.
                // An empty item just closes the menu, and any other kind fails with an error.
                item.isComplete -> throw TimeEntryShouldNotBeStoppedException()
                item.isEmpty2 -> {
                    state.dismiss()
                    emptyList()
                }
                else -> error("Undefined behaviour for calendar item type")
            }
        }
        ContextualAction.DeleteTapped -> {
            val item = state.currentItem
            item.requirePersisted()
            dispatch(TimeEntryAction.DeleteTimeEntry(item.ids.first()))
        }
        ContextualAction.DuplicateTapped -> {
            val item = state.currentItem
            item.requirePersisted()
            // A null duration means the entry is still running. It is frozen as the time from its
            // start to now before it is created, so the created entry is finished.
            val entryWithDuration = when (item.duration) {
                null -> {
                    // This assumes a running item always has a start time, and it fails with a
                    // null pointer error otherwise.
                    val startTime = item.startTime!!
                    item.copy(duration = Duration.between(startTime, timeService.nowDateTime()))
                }
                else -> item
            }
            dispatch(TimeEntryAction.CreateTimeEntry(entryWithDuration.toTimeEntryDomain()))
        }
        ContextualAction.ContinueTapped -> {
            val item = state.currentItem
            item.requirePersisted()
            // Continuing needs a stopped, persisted entry. It continues from the last id, while
            // Delete uses the first.
            item.requireNotRunning()
            dispatch(TimeEntryAction.ContinueTimeEntry(item.ids.last()))
        }
        ContextualAction.StopTapped -> {
            val item = state.currentItem
            item.requirePersisted()
            // Stop throws on a complete item. Otherwise it stops every entry in sharedWith at once.
            if (item.isComplete) throw TimeEntryShouldNotBeStoppedException()
            dispatch(TimeEntryAction.StopRunningTimeEntry(item.sharedWith))
        }
        ContextualAction.StartTapped -> {
            val currentCalendarEvent = state.currentState().selectedItem.asTimeEntry()
            // Start places the new entry at the current time, while Copy keeps the event's own
            // start time.
            val now = timeService.nowDateTime()
            val editableTimeEntry = findItem(state.currentState(), currentCalendarEvent, now)
            dispatch(TimeEntryAction.StartTimeEntry(editableTimeEntry.toDraftTimeEntry(now)))
        }
        ContextualAction.CopyTapped -> {
            val currentCalendarEvent = state.currentState().selectedItem.asTimeEntry()
            val editableTimeEntry = findItem(state.currentState(), currentCalendarEvent, currentCalendarEvent.startTime)
            dispatch(TimeEntryAction.CreateTimeEntry(editableTimeEntry.toTimeEntryDomain()))
        }
        ContextualAction.EditTapped -> {
            // Editing replaces the menu with the editor of the selected time entry.
            val item = state.currentItem
            state.mutate {
                copy(backStack = backStack.filterNot { it is Destination.ContextualMenu } + Destination.StartEdit(item, false))
            }
            emptyList()
        }
        // Time entry actions are handled by the time entry reducer that decorates this one, which
        // runs next on the same state; the menu closes once the work is handed off to it.
        is ContextualAction.TimeEntryAction -> {
            state.dismiss()
            emptyList()
        }
    }

    private fun dispatch(timeEntryAction: TimeEntryAction): List<Effect<ContextualAction>> =
        effectOf(ContextualAction.TimeEntryAction(timeEntryAction).toEffect())

    private fun Store<ContextualMenuState>.dismiss() =
        mutate { copy(backStack = backStack.filterNot { it is Destination.ContextualMenu }) }

    /**
     * Builds an editable entry for a calendar event. A matching event suggestion takes priority.
     * Otherwise, fields are taken from the latest time entry with the same description, and the
     * workspace falls back to the user's default.
     */
    private fun findItem(state: ContextualMenuState, item: CalendarEvent, now: OffsetDateTime): EditableTimeEntry {
        val eventDetailsSuggestions = state.eventDetailsSuggestions

        val suggestion: CalendarEventSuggestion? = eventDetailsSuggestions[item]
        val timeEntry = suggestion?.let {
            CalendarEventSuggestion.TimeEntryFactory.createTimeEntry(
                suggestion = it,
                description = item.description,
                startTime = now,
                duration = item.duration,
            )
        }
        // A suggestion exists, so the history lookup below is skipped entirely.
        if (timeEntry != null) return timeEntry

        val lastEntryWithSameDescription: TimeEntry? = state.timeEntries
            .values
            .filter { it.description == item.description }
            .maxByOrNull(TimeEntry::startTime)

        // Fitness entries get the preferred Health Connect project and tag only as fallbacks. A
        // project found in history wins, and tags are unioned with the historical ones.
        val isFitnessEntry = item.id == Either.Left("fitness")

        return EditableTimeEntry(
            workspaceId = lastEntryWithSameDescription?.workspaceId ?: state.user.defaultWorkspaceId ?: state.workspaces.keys.first(),
            description = item.description,
            startTime = now,
            duration = item.duration,
            billable = lastEntryWithSameDescription?.billable ?: false,
            projectId = lastEntryWithSameDescription?.projectId ?: if (isFitnessEntry) state.userPreferences.defaultHealthConnectProject else null,
            taskId = lastEntryWithSameDescription?.taskId,
            tagIds = lastEntryWithSameDescription?.tagIds.orEmpty() + if (isFitnessEntry) setOfNotNull(state.userPreferences.defaultHealthConnectTag) else emptySet(),
        )
    }

    private val Store<ContextualMenuState>.currentItem: EditableTimeEntry
        get() = currentState().selectedItem.asCalendarEvent()
}
