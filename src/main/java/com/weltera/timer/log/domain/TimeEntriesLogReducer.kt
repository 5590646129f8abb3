/*
 * Reduces the time entries log. Taps open the start/edit view with the chosen entries, swipes
 * stage a deletion or continue an entry, and a few flags for grouping, scrolling and the pomodoro
 * page are toggled. Work on the entries themselves leaves as TimeEntryHandling effects. Deletion
 * takes two steps: a swipe stages ids in entitiesPendingDeletion, and a CommitDeletion carrying
 * the same ids deletes them. Every step that ends a staged batch moves its ids into
 * timeEntriesDeleted as the delete effects go out.
 */
package com.weltera.timer.log.domain

import app.destination.Destination
import app.selection.SwipeDirection
import app.timeentry2.EditableTimeEntry
import app.timeentry2.EntityType
import app.timeentry2.PendingState
import app.timeentry2.pendingTimeEntryIds
import app.timeentry2.TimeEntry
import app.timeentry3.TimeEntryAction
import com.weltera.architecture.extensions.toEffect
import com.weltera.common.feature.domain.SyncController
import com.weltera.common.feature.domain.syncEffect
import com.weltera.common.feature.extensions.getDefaultWorkspaceOrThrow
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.komposable.extensions.noEffect
import com.weltera.models.domain.SyncReason
import navigation.push
import time.TimeService
import timelog.TimeEntriesLogState
import java.time.Duration
import javax.inject.Inject

/**
 * Handles the log's own actions; saving, continuing and deleting go out as time entry actions for
 * the time entry reducer. Swiping left stages a deletion that CommitDeletion (or the next swipe)
 * carries out and UndoButtonTapped drops; swiping right continues.
 */
class TimeEntriesLogReducer @Inject constructor(
    private val syncController: SyncController,
    private val timeService: TimeService
) : Reducer<TimeEntriesLogState, TimeEntriesLogAction> {
    override fun reduce(
        state: Mutable<TimeEntriesLogState>,
        action: TimeEntriesLogAction
    ): List<Effect<TimeEntriesLogAction>> =
        when (action) {
            is TimeEntriesLogAction.ContinueButtonTapped -> continueEffect(action.id)
            is TimeEntriesLogAction.ContinueGroupButtonTapped -> continueEffect(action.ids.first())
            is TimeEntriesLogAction.TimeEntryTapped -> state.openEditView(state.entries(listOf(action.id)))
            is TimeEntriesLogAction.TimeEntryGroupTapped -> state.openEditView(state.entries(action.ids))
            is TimeEntriesLogAction.TimeEntrySwiped -> state.swiped(listOf(action.id), action.direction)
            is TimeEntriesLogAction.TimeEntryGroupSwiped -> state.swiped(action.ids, action.direction)
            is TimeEntriesLogAction.ToggleTimeEntryGroupTapped -> state.mutateWithoutEffects {
                // Toggles membership, so tapping a group's toggle twice returns the set to where
                // it began.
                copy(expandedGroupIds = if (action.groupId in expandedGroupIds) expandedGroupIds - action.groupId else expandedGroupIds + action.groupId)
            }
            // A commit for a batch that was undone or replaced meanwhile deletes nothing.
            is TimeEntriesLogAction.CommitDeletion ->
                if (action.ids != state().entitiesPendingDeletion.pendingTimeEntryIds()) noEffect()
                else state.deletePending(PendingState.Empty)
            // The new manual entry ends at the start of the current minute and lasts 30 minutes.
            // For example, at 10:17:42 it starts at 09:47:00.
            TimeEntriesLogAction.AddManualTimeEntryTapped -> state.openEditView(
                state.currentState().let { current ->
                    EditableTimeEntry(
                        workspaceId = current.user.value!!.getDefaultWorkspaceOrThrow(current.workspaces),
                        startTime = timeService.now().withSecond(0).withNano(0) - DEFAULT_DURATION,
                        duration = DEFAULT_DURATION,
                        type = EntityType.ManualTimeEntry
                    )
                }
            )
            // This is the only action that triggers a sync here, and the sync is marked as forced
            // by the user.
            TimeEntriesLogAction.PulledToRefresh -> syncController.syncEffect(SyncReason.ForcedByUser)
            // Undo only drops the staged ids: nothing is added to timeEntriesDeleted and no delete
            // effect runs.
            TimeEntriesLogAction.UndoButtonTapped -> state.mutateWithoutEffects { copy(entitiesPendingDeletion = PendingState.Empty) }
            TimeEntriesLogAction.OpenSettingsButtonTapped -> state.mutateWithoutEffects { copy(backStack = backStack.push(Destination.SettingsTab.Main)) }
            // OnViewReselected and OnViewScrolledToTop work as a pair: the flag stays true until
            // the view reports that it has reached the top.
            TimeEntriesLogAction.OnViewReselected -> state.mutateWithoutEffects { copy(shouldScrollToTop = true) }
            TimeEntriesLogAction.OnViewScrolledToTop -> state.mutateWithoutEffects { copy(shouldScrollToTop = false) }
            // This action and TimeEntryHandling below leave the state as it is and emit nothing
            // here.
            TimeEntriesLogAction.WhatIsIncludedTapped -> noEffect()
            is TimeEntriesLogAction.SetPomodoroPageSelected -> state.mutateWithoutEffects { copy(isPomodoroSelected = action.isSelected) }
            is TimeEntriesLogAction.TimeEntryHandling -> noEffect()
        }

    /**
     * Continuing a group passes only its first id, so only that entry is continued.
     */
    private fun continueEffect(id: TimeEntry.LocalId): List<Effect<TimeEntriesLogAction>> =
        listOf(TimeEntriesLogAction.TimeEntryHandling(TimeEntryAction.ContinueTimeEntry(id)).toEffect())

    private fun Mutable<TimeEntriesLogState>.swiped(ids: List<TimeEntry.LocalId>, direction: SwipeDirection): List<Effect<TimeEntriesLogAction>> =
        when (direction) {
            // A batch still pending when another is swiped away is deleted for good.
            SwipeDirection.Left -> deletePending(PendingState.PendingTimeEntrySet(ids.toSet()))
            // A right swipe on a group continues only its first entry and leaves any staged
            // deletion as it is.
            SwipeDirection.Right -> continueEffect(ids.first())
        }

    /**
     * Example: with {a, b} staged, swiping c away stages {c}, adds a and b to timeEntriesDeleted
     * and returns two DeleteTimeEntry effects. With nothing staged, the returned list is empty.
     */
    private fun Mutable<TimeEntriesLogState>.deletePending(next: PendingState): List<Effect<TimeEntriesLogAction>> {
        val pending = currentState().entitiesPendingDeletion.pendingTimeEntryIds()
        mutate { copy(entitiesPendingDeletion = next, timeEntriesDeleted = timeEntriesDeleted + pending) }
        return pending.map { TimeEntriesLogAction.TimeEntryHandling(TimeEntryAction.DeleteTimeEntry(it)).toEffect() }
    }

    /**
     * Ids missing from the loaded entries are skipped. Exactly one found entry opens as a single
     * entry, and any other count goes to fromTimeEntries.
     */
    private fun Mutable<TimeEntriesLogState>.entries(ids: List<TimeEntry.LocalId>): EditableTimeEntry {
        val timeEntries = currentState().timeEntries.value.orEmpty()
        val entries = ids.mapNotNull { timeEntries[it] }
        return if (entries.size == 1) EditableTimeEntry.fromSingle(entries.single())
        else EditableTimeEntry.EditableTimeEntryFactory.fromTimeEntries(entries)
    }

    /**
     * Pushing the start/edit destination is all this step does; the entries themselves are not
     * changed here.
     */
    private fun Mutable<TimeEntriesLogState>.openEditView(timeEntry: EditableTimeEntry): List<Effect<TimeEntriesLogAction>> =
        mutateWithoutEffects { copy(backStack = backStack.push(Destination.StartEdit(timeEntry, false))) }

    companion object {
        /**
         * Serves both as the offset back from now and as the entry's duration, so the two always
         * agree.
         */
        private val DEFAULT_DURATION: Duration = Duration.ofMinutes(30)
    }
}
