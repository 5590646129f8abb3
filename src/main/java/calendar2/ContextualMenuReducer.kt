package calendar2

import Ab.durationSince
import com.weltera.komposable.extensions.noEffect
import com.weltera.komposable.extensions.effectOf
import H9.requestMutations
import Ki.effect
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store
import Tb.defaultWorkspaceId
import Zc.CalendarEvent
import Zc.CalendarEventSuggestion
import Zc.EditableTimeEntry
import Zc.Selection
import Zc.TimeEntry
import app.mapping3.fromSnapshot
import app.destination.SelectionProvider
import com.weltera.common.feature.timeentry.exceptions.TimeEntryShouldNotBeStoppedException
import app.timeentry3.TimeEntryAction
import app.timeentry4.isComplete
import app.timeentry4.isEmpty
import app.timeentry4.requireNotRunning
import app.timeentry4.requirePersisted
import app.calendar.asCalendarEvent
import app.calendar.asEditableTimeEntry
import app.mapper.toDraftTimeEntry
import app.mapper.toTimeEntryDomain
import time.TimeService
import wb.Identifier
import java.time.OffsetDateTime

/**
 * Handles contextual menu actions for the selected calendar item. Most actions that change data
 * emit a Dispatch of a time entry action followed by Dismiss, so the menu closes once the work is
 * handed off.
 */
internal class ContextualMenuReducer(private val timeService: TimeService) : Reducer<ContextualMenuState, ContextualMenuAction> {
    override fun reduce(state: Store<ContextualMenuState>, action: ContextualMenuAction): List<Effect<ContextualMenuAction>> = when (action) {
        // The menu is dismissed on show or resume only when the back stack holds exactly one
        // selection. With zero selections, or with two or more, singleOrNull yields null and no
        // effect is emitted.
        ContextualMenuAction.Shown, ContextualMenuAction.Resumed -> {
            val selection = state.stateValue()
                .backStack
                .mapNotNull { destination ->
                    if (destination is SelectionProvider && destination.selection is Selection) destination.selection else null
                }
                .singleOrNull() as? Selection
            if (selection != null) {
                effectOf(ContextualMenuAction.Dismiss)
            } else {
                emptyList()
            }
        }
        ContextualMenuAction.Stop -> {
            val item = state.currentItem
            when {
                // A complete item is not stoppable, so this throws instead of returning an effect.
                // An empty item just closes the menu, and any other kind fails with an error.
                item.isComplete() -> throw TimeEntryShouldNotBeStoppedException()
                item.isEmpty() -> effectOf(ContextualMenuAction.Dismiss)
                else -> error("Undefined behaviour for calendar item type")
            }
        }
        ContextualMenuAction.Delete -> {
            val item = state.currentItem
            item.requirePersisted()
            listOf(
                effect(ContextualMenuAction.Dispatch(TimeEntryAction.DeleteTimeEntry(item.ids.first()))),
                effect(ContextualMenuAction.Dismiss),
            )
        }
        ContextualMenuAction.Create -> {
            val item = state.currentItem
            item.requirePersisted()
            // A null duration means the entry is still running. It is frozen as the time from its
            // start to now before it is created, so the created entry is finished.
            val entryWithDuration = when (item.duration) {
                null -> {
                    // This assumes a running item always has a start time, and it fails with a
                    // null pointer error otherwise.
                    val startTime = item.startTime!!
                    item.copy(duration = startTime.durationSince(timeService.nowDateTime()))
                }
                else -> item
            }
            listOf(
                effect(ContextualMenuAction.Dispatch(TimeEntryAction.CreateTimeEntry(entryWithDuration.toTimeEntryDomain()))),
                effect(ContextualMenuAction.Dismiss),
            )
        }
        ContextualMenuAction.Sync -> {
            // Sync only requests mutations for the current item. It returns no effects and does
            // not dismiss the menu.
            state.requestMutations { state.currentItem }
            emptyList()
        }
        ContextualMenuAction.Continue -> {
            val item = state.currentItem
            item.requirePersisted()
            // Continuing needs a stopped, persisted entry. It continues from the last id, while
            // Delete uses the first.
            item.requireNotRunning()

            listOf(
                effect(ContextualMenuAction.Dispatch(TimeEntryAction.ContinueTimeEntry(item.ids.last()))),
                effect(ContextualMenuAction.Dismiss)
            )
        }
        ContextualMenuAction.StopRunning -> {
            val item = state.currentItem
            item.requirePersisted()

            when {
                // StopRunning also throws on a complete item. Otherwise it stops every entry in
                // sharedWith at once.
                item.isComplete() -> throw TimeEntryShouldNotBeStoppedException()
                else -> listOf(
                    effect(ContextualMenuAction.Dispatch(TimeEntryAction.StopRunningTimeEntry(item.sharedWith))),
                    effect(ContextualMenuAction.Dismiss)
                )
            }
        }
        ContextualMenuAction.Start -> {
            val currentTimeEntry = state.stateValue().selectedItem.asCalendarEvent()
            // Start places the new entry at the current time, while Duplicate keeps the event's
            // own start time.
            val editableTimeEntry = findItem(state.stateValue(), currentTimeEntry, timeService.nowDateTime())
            listOf(
                effect(ContextualMenuAction.Dispatch(TimeEntryAction.StartTimeEntry(editableTimeEntry.toDraftTimeEntry(timeService.nowDateTime())))),
                effect(ContextualMenuAction.Dismiss)
            )
        }
        ContextualMenuAction.Duplicate -> {
            val currentTimeEntry = state.stateValue().selectedItem.asCalendarEvent()
            val editableTimeEntry = findItem(state.stateValue(), currentTimeEntry, currentTimeEntry.startTime)
            listOf(
                effect(ContextualMenuAction.Dispatch(TimeEntryAction.CreateTimeEntry(editableTimeEntry.toTimeEntryDomain()))),
                effect(ContextualMenuAction.Dismiss)
            )
        }
        is ContextualMenuAction.Dispatch, ContextualMenuAction.Dismiss -> {
            state.noEffect()
            emptyList()
        }
    }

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
                event = it,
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
        val isFitnessEntry = item.id == Identifier.Local("fitness")

        return fromSnapshot(
            item = item,
            workspaceId = lastEntryWithSameDescription?.workspaceId ?: state.user.defaultWorkspaceId(state.workspaces),
            isBillable = lastEntryWithSameDescription?.billable ?: false,
            projectId = lastEntryWithSameDescription?.projectId ?: if (isFitnessEntry) state.userPreferences.defaultHealthConnectProject else null,
            taskId = lastEntryWithSameDescription?.taskId,
            tagIds = (lastEntryWithSameDescription?.tagIds.orEmpty() + if (isFitnessEntry) state.userPreferences.defaultHealthConnectTag?.let { setOf(it) }.orEmpty() else emptyList()),
            now = now
        )
    }

    private val Store<ContextualMenuState>.currentItem: EditableTimeEntry
        get() = stateValue().selectedItem.asEditableTimeEntry()
}
