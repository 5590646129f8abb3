/*
 * Turns time-entry actions into state changes and lists of effects that start, continue, stop,
 * edit, create or delete entries, sync, or count usage. Every write passes through
 * withWriteAccessTo, which emits TimeEntryAccessDenied instead when the workspace's organization
 * is frozen. Start and continue check for a running pomodoro first: unless already confirmed, the
 * action is parked as Unconfirmed in confirmableTimeEntryAction and nothing runs. ConfirmAction
 * marks it Confirmed and re-dispatches it, so the second pass skips the question, and RejectAction
 * drops it.
 */
package com.weltera.common.feature.timeentry

import loadable.Loadable
import loadable.invoke
import app.timeentry3.ConfirmationState
import app.timeentry3.TimeEntryAction
import com.weltera.architecture.extensions.toEffect
import com.weltera.common.feature.domain.SyncController
import com.weltera.common.feature.domain.syncEffect
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.common.feature.extensions.returnEffect
import com.weltera.common.feature.rating.CountUsageEffect
import com.weltera.common.feature.timeentry.exceptions.TimeEntryDoesNotExistException
import com.weltera.common.feature.timeentry.extensions.runningTimeEntryOrNull
import time.TimeService
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.noEffect
import pomodoro.TimeEntryState as PomodoroTimeEntryId
import app.timeentry2.EditableTimeEntry
import app.timeentry2.Organization
import app.timeentry2.PomodoroInfo
import com.weltera.models.domain.SyncReason
import app.timeentry2.Workspace
import api.dto.StartTimeEntryDTO
import javax.inject.Inject

class TimeEntryReducer @Inject constructor(
    internal val timeService: TimeService,
    private val syncController: SyncController,
    private val stopTimeEntryEffect: StopTimeEntryEffect,
    private val editTimeEntryEffectFactory: EditTimeEntryEffect.Factory,
    internal val startTimeEntryEffectFactory: StartTimeEntryEffect.Factory,
    private val deleteTimeEntryEffectFactory: DeleteTimeEntryEffect.Factory,
    private val createTimeEntryEffectFactory: CreateTimeEntryEffect.Factory,
    internal val countUsageEffect: CountUsageEffect.Factory<TimeEntryAction>,
    private val savePomodoroInfoEffectFactory: SavePomodoroInfoEffect.Factory
) : Reducer<TimeEntryState, TimeEntryAction> {

    /**
     * Returns the effects to run; an empty list means only the state changed, or nothing did.
     */
    override fun reduce(state: Mutable<TimeEntryState>, action: TimeEntryAction): List<Effect<TimeEntryAction>> =
        when (action) {
            is TimeEntryAction.StartTimeEntry ->
                withWriteAccessTo(state, action.startTimeEntryDTO.workspaceId) {
                    // For a start the frozen-workspace check runs before the pomodoro question, so
                    // a denied start never asks for confirmation.
                    if (shouldAskForPomodoroConfirmation(state)) {
                        askForPomodoroConfirmationEffect(state, action)
                    } else {
                        // Clearing the Confirmed marker here makes the next start during a running
                        // pomodoro ask again.
                        state.mutate { copy(confirmableTimeEntryAction = null) }
                        // Only a non-pomodoro start resets a running pomodoro; a pomodoro start
                        // leaves the stored info untouched.
                        val resetPomodoroEffect = if (!action.startTimeEntryDTO.pomodoro && pomodoroIsRunning(state())) {
                            effectOf(savePomodoroInfoEffectFactory.create(resettedInfo(state)))
                        } else {
                            noEffect()
                        }

                        // Exactly one usage counter is bumped per start: suggestion-continued for
                        // suggestions, time-entry-started otherwise.
                        val trackCountEffect = if (action.isSuggestion) {
                            countUsageEffect.trackSuggestionContinued()
                        } else {
                            countUsageEffect.trackTimeEntryStarted()
                        }
                        // The reset effect, when present, comes before the start effect in the
                        // list.
                        resetPomodoroEffect + effectOf(
                            startTimeEntryEffectFactory.create(action.startTimeEntryDTO, action.requestId),
                            trackCountEffect
                        )
                    }
                }

            is TimeEntryAction.ContinueTimeEntry -> {
                // Unlike a start, a continue asks for confirmation before its workspace is
                // checked, since the entry must be looked up first.
                if (shouldAskForPomodoroConfirmation(state)) {
                    askForPomodoroConfirmationEffect(state, action)
                } else {
                    state.mutate { copy(confirmableTimeEntryAction = null) }
                    // Built unconditionally, so a continue resets pomodoro info even when no
                    // pomodoro is running.
                    val resetPomodoroEffect = effectOf(savePomodoroInfoEffectFactory.create(resettedInfo(state)))
                    // An unknown id throws rather than returning no effect, after the confirmation
                    // marker has already been cleared.
                    val editableTimeEntry = state().timeEntries[action.id]?.let { EditableTimeEntry.fromSingle(it) }
                        ?: throw TimeEntryDoesNotExistException()

                    withWriteAccessTo(state, editableTimeEntry.workspaceId) {
                        // Copies the old entry's description, billable flag, workspace, project,
                        // task and tags, but starts at the current time with no sharing and no
                        // pomodoro.
                        val startTimeEntryDTO = StartTimeEntryDTO(
                            description = editableTimeEntry.description,
                            startTime = timeService.now(),
                            billable = editableTimeEntry.billable,
                            workspaceId = editableTimeEntry.workspaceId,
                            taskId = editableTimeEntry.taskId,
                            projectId = editableTimeEntry.projectId,
                            tagIds = editableTimeEntry.tagIds,
                            sharedWith = emptySet(),
                            pomodoro = false
                        )
                        // A plain continue records no usage; only continuing a suggestion is
                        // counted.
                        val trackCountEffect = if (action.isSuggestion) {
                            listOf(countUsageEffect.trackSuggestionContinued())
                        } else {
                            listOf()
                        }
                        resetPomodoroEffect + effectOf(startTimeEntryEffectFactory.create(startTimeEntryDTO)) + trackCountEffect
                    }
                }
            }

            is TimeEntryAction.DeleteTimeEntry -> {
                // Deleting an id that is not in state is a silent no-op.
                val editableTimeEntry = state().timeEntries[action.id] ?: return noEffect()
                withWriteAccessTo(state, editableTimeEntry.workspaceId) {
                    effectOf(
                        deleteTimeEntryEffectFactory.create(editableTimeEntry)
                    )
                }
            }

            is TimeEntryAction.CreateTimeEntry ->
                withWriteAccessTo(state, action.createTimeEntryDTO.workspaceId) {
                    effectOf(
                        createTimeEntryEffectFactory.create(action.createTimeEntryDTO)
                    )
                }

            is TimeEntryAction.StopRunningTimeEntry ->
                state().timeEntries.values.runningTimeEntryOrNull()?.let {
                    // Only the running entry's workspace is checked; with no running entry the
                    // whole branch yields no effect.
                    withWriteAccessTo(state, it.workspaceId) {
                        effectOf(stopTimeEntryEffect, countUsageEffect.trackTimeEntryStopped())
                    }
                } ?: noEffect()

            is TimeEntryAction.EditTimeEntry ->
                withWriteAccessTo(state, action.timeEntry.workspaceId) {
                    effectOf(
                        editTimeEntryEffectFactory.create(action.timeEntry)
                    )
                }

            is TimeEntryAction.TimeEntryAccessDenied,
            is TimeEntryAction.InvalidTimeEntryConstrains,
            is TimeEntryAction.ShowWarningMessage -> {
                // These actions only report outcomes, so the reducer has nothing left to do.
                noEffect()
            }

            is TimeEntryAction.TimeEntriesUpdated -> syncController.syncEffect(SyncReason.TimeEntryUpdated)
            is TimeEntryAction.ConfirmAction -> {
                // Marking the action Confirmed makes shouldAskForPomodoroConfirmation false when
                // the re-dispatched action arrives.
                state.mutate { copy(confirmableTimeEntryAction = ConfirmationState.Confirmed(action.timeEntryAction)) }
                // Sends the stored action back through the reducer as an effect.
                returnEffect(Unit, effectOf(action.timeEntryAction.toEffect()))
            }

            // The parked action is discarded without running.
            TimeEntryAction.RejectAction -> state.mutateWithoutEffects { copy(confirmableTimeEntryAction = null) }

            is TimeEntryAction.StoredPomodoroInfoUpdated -> state.mutateWithoutEffects {
                // Stored pomodoro info arriving from outside replaces the loadable wholesale.
                copy(pomodoroInfo = Loadable.Loaded(action.pomodoroInfo))
            }
        }

    /**
     * Example: with a pomodoro running and the marker null or Unconfirmed, this is true and the
     * action is parked; with the marker Confirmed it is false and the action runs.
     */
    private fun shouldAskForPomodoroConfirmation(
        state: Mutable<TimeEntryState>
    ) = pomodoroIsRunning(state()) && state().confirmableTimeEntryAction !is ConfirmationState.Confirmed

    // A pomodoro counts as running while on a break or while its focus entry exists
    private fun pomodoroIsRunning(state: TimeEntryState) =
        state.pomodoroInfo()?.breakTimeEntryId is PomodoroTimeEntryId.NotTracking ||
            state.pomodoroInfo()?.focusTimeEntryId is PomodoroTimeEntryId.Created

    /**
     * Overwrites any earlier pending action; the flags record whether it starts a pomodoro and
     * whether it came from a deep link.
     */
    private fun askForPomodoroConfirmationEffect(
        state: Mutable<TimeEntryState>,
        action: TimeEntryAction
    ) = state.mutateWithoutEffects<TimeEntryState, TimeEntryAction> {
        copy(confirmableTimeEntryAction = ConfirmationState.Unconfirmed(action, action.isPomodoroStart(), (action as? TimeEntryAction.StartTimeEntry)?.isDeepLink == true))
    }

    /**
     * True only for a StartTimeEntry whose DTO asks for a pomodoro; every other action yields
     * false.
     */
    private fun TimeEntryAction.isPomodoroStart() = (this as? TimeEntryAction.StartTimeEntry)?.startTimeEntryDTO?.pomodoro == true

    /**
     * A missing workspace or organization is not treated as frozen, so the action still runs.
     */
    private fun withWriteAccessTo(
        state: Mutable<TimeEntryState>,
        workspaceLocalId: Workspace.LocalId,
        action: () -> List<Effect<TimeEntryAction>>
    ): List<Effect<TimeEntryAction>> = when {
        // When the condition holds, the repeated lookup below finds the same organization, so the
        // cast to Organization succeeds.
        state().workspaces[workspaceLocalId]?.let { state().organizations[it.organizationId] }?.isFrozen() == true ->
            effectOf(TimeEntryAction.TimeEntryAccessDenied(state().workspaces[workspaceLocalId]?.let { state().organizations[it.organizationId] } as Organization).toEffect())
        else -> action()
    }

    /**
     * Both pomodoro entry ids return to None, and the focus entry template keeps its other fields
     * but loses its tags, project and task.
     */
    private fun resettedInfo(state: Mutable<TimeEntryState>): PomodoroInfo {
        val pomodoroInfo = state().pomodoroInfo()
        return PomodoroInfo(
            PomodoroTimeEntryId.None,
            PomodoroTimeEntryId.None,
            pomodoroInfo?.focusEditableTimeEntry?.copy(
                tagIds = emptySet(),
                projectId = null,
                taskId = null
            ),
            null,
            1
        )
    }
}
