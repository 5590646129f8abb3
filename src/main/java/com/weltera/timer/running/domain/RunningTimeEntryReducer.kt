package com.weltera.timer.running.domain

import com.weltera.architecture.extensions.toEffect
import com.weltera.architecture.extensions.mapState
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.common.feature.extensions.getDefaultWorkspaceOrThrow
import app.timeentry3.TimeEntryAction
import com.weltera.common.feature.timeentry.extensions.runningTimeEntryOrNull
import time.TimeService
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.noEffect
import app.timeentry2.EditableTimeEntry
import app.destination.Destination
import navigation.push
import com.weltera.repository.extensions.toStartDto
import javax.inject.Inject

class RunningTimeEntryReducer @Inject constructor(
    private val timeService: TimeService
) : Reducer<RunningTimeEntryState, RunningTimeEntryAction> {
    override fun reduce(
        state: Mutable<RunningTimeEntryState>,
        action: RunningTimeEntryAction
    ): List<Effect<RunningTimeEntryAction>> {
        return when (action) {
            RunningTimeEntryAction.StartButtonTapped -> state.mapState { startRunningTimeEntryEffect(it) }
            // Stopping does not touch state; it only emits a wrapped stop action.
            RunningTimeEntryAction.StopButtonTapped -> effectOf(RunningTimeEntryAction.TimeEntryHandling(TimeEntryAction.StopRunningTimeEntry(null)).toEffect())
            // With no running entry, the edit view opens on an empty running entry in the default
            // workspace, started now.
            RunningTimeEntryAction.CardTapped ->
                state.openEditView(state.mapState { runningTimeEntry(it) ?: EditableTimeEntry.emptyRunning(getDefaultWorkspace(it), timeService.now()) })
            is RunningTimeEntryAction.TimeEntryHandling -> noEffect()
        }
    }

    /**
     * Throws when the user has no default workspace among the loaded workspaces, so start and card
     * taps fail on such state.
     */
    private fun getDefaultWorkspace(state: RunningTimeEntryState) =
        state.user.getDefaultWorkspaceOrThrow(state.workspaces)

    /**
     * Builds a start action for an empty entry in the default workspace, started at the current
     * time.
     */
    private fun startRunningTimeEntryEffect(state: RunningTimeEntryState) =
        TimeEntryAction.StartTimeEntry(EditableTimeEntry.empty(getDefaultWorkspace(state)).toStartDto(timeService.now()))
            .let(RunningTimeEntryAction::TimeEntryHandling)
            .let { effectOf<RunningTimeEntryAction>(it.toEffect()) }

    /**
     * Pushes the edit route onto the back stack and returns no effects.
     */
    private fun Mutable<RunningTimeEntryState>.openEditView(timeEntry: EditableTimeEntry): List<Effect<RunningTimeEntryAction>> =
        mutateWithoutEffects { copy(backStack = backStack.push(Destination.StartEdit(timeEntry, false))) }

    private fun runningTimeEntry(state: RunningTimeEntryState) = state.timeEntries.runningTimeEntryOrNull()?.let { EditableTimeEntry.fromSingle(it) }
}
