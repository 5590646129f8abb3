/*
 * Turns pomodoro actions into store changes and effects. Taps that could lose tracked time first
 * set a confirmable action, and confirming dispatches the matching non-tapped action. Every change
 * to the round's PomodoroInfo goes through updateState, which returns one save effect carrying an
 * optional follow-up action. A time entry is therefore started, or the next round begun, only once
 * the saved info comes back as StoredPomodoroInfoUpdated. Time entry work is dispatched as
 * TimeEntryHandling actions, and the focus entry's id is learned by matching focusRequestId on the
 * resulting update.
 */
package com.weltera.timer.pomodoro.domain

import app.destination.Destination
import app.timeentry.TimeEntryEditAction
import app.timeentry2.EditableTimeEntry
import app.timeentry2.EntityType
import app.timeentry2.PomodoroInfo
import app.timeentry3.TimeEntryAction
import com.weltera.architecture.extensions.toEffect
import com.weltera.common.feature.extensions.getDefaultWorkspaceOrThrow
import com.weltera.common.feature.timeentry.extensions.runningTimeEntryOrNull
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.komposable.extensions.noEffect
import com.weltera.repository.extensions.toStartDto
import loadable.Loadable
import navigation.pop
import navigation.push
import pomodoro.TimeEntryState
import time.TimeService
import java.time.Duration
import javax.inject.Inject
import javax.inject.Provider

/**
 * Runs a pomodoro round: a focus session tracked as a pomodoro time entry, then a break, then the
 * next round. What survives a restart (which entry is the focus entry, when the break started,
 * how many rounds are done) is kept in the stored PomodoroInfo, which changes only through
 * SavePomodoroInfoEffect; the stored info comes back as StoredPomodoroInfoUpdated, which then
 * dispatches its follow-up action.
 */
class PomodoroReducer @Inject constructor(
    private val timeService: TimeService,
    private val startPomodoroServiceEffectProvider: Provider<StartPomodoroServiceEffect>,
    private val toggleGlobalSoundEffect: TogglePomodoroGlobalSoundPreferenceEffect,
    private val transformer: SavePomodoroInfoEffect.Factory<PomodoroAction>
) : Reducer<PomodoroState, PomodoroAction> {

    /**
     * Every branch returns the effects to run. Branches that change the store either mutate it
     * directly or, for PomodoroInfo, return the save effect built by updateState.
     */
    override fun reduce(state: Store<PomodoroState>, action: PomodoroAction): List<Effect<PomodoroAction>> =
        when (action) {
            // A regular time entry that is running would be stopped by the focus entry, so the
            // user is asked first.
            PomodoroAction.StartFocusSessionTapped ->
                if (state().timeEntries.runningTimeEntryOrNull()?.isPomodoro == false) {
                    // The == false check lets both a null result, meaning nothing is running, and
                    // a running pomodoro entry skip the prompt.
                    state.askToConfirm(PomodoroState.ConfirmableAction.OverrideRegularRunningTimeEntry)
                } else {
                    effectOf(PomodoroAction.StartFocusSession.toEffect())
                }

            PomodoroAction.StartFocusSession -> {
                val now = timeService.now()
                // The template is the editable entry, else an empty entry in the user's default
                // workspace; without a loaded user the start is dropped. Setting the start to now
                // and clearing the duration makes it a running pomodoro entry.
                val focusEntry = (state().editableTimeEntry ?: state.emptyEntry() ?: return noEffect())
                    .copy(startTime = now, duration = null, type = EntityType.Pomodoro)
                // Tagging the start with focusRequestId is what lets the TimeEntriesUpdated branch
                // below recognise which created entry is the focus entry.
                val startFocusEntry = PomodoroAction.TimeEntryHandling(
                    TimeEntryAction.StartTimeEntry(focusEntry.toStartDto(now), requestId = state().focusRequestId)
                )
                // The start action rides as the save's follow-up, so the info marked Creating,
                // with the break cleared, is stored before the entry is started.
                state.updateState(false, startFocusEntry) {
                    copy(
                        focusTimeEntryId = TimeEntryState.Creating,
                        breakTimeEntryId = TimeEntryState.None,
                        focusEditableTimeEntry = focusEntry
                    )
                }
            }

            // The focus entry is known once the start this reducer asked for comes back.
            is PomodoroAction.TimeEntryHandling -> {
                val timeEntryAction = action.timeEntryAction
                // Recording Created(id) makes the echoed StoredPomodoroInfoUpdated start the
                // service; updates with other request ids change nothing here.
                if (timeEntryAction is TimeEntryAction.TimeEntriesUpdated && timeEntryAction.requestId == state().focusRequestId) {
                    state.updateState(false) { copy(focusTimeEntryId = TimeEntryState.Created(timeEntryAction.timeEntry.id)) }
                } else {
                    noEffect()
                }
            }

            PomodoroAction.EndFocusSessionTapped ->
                when {
                    !state().focusIsRunning() -> noEffect()
                    // Example with a 25-minute focus started at 10:00: at 10:20 five minutes
                    // remain and the user is asked; at 10:26 the value is negative and the session
                    // ends at once.
                    state().focusTimeLeft() > Duration.ZERO -> state.askToConfirm(PomodoroState.ConfirmableAction.StopRoundEarly)
                    else -> effectOf(PomodoroAction.EndFocusSession.toEffect())
                }

            // Ended by the user the entry keeps the time tracked so far; ended by the service it
            // gets exactly the focus duration.
            PomodoroAction.EndFocusSession -> state.stopFocusEntry { Duration.between(it.startTime, timeService.now()) }
            // With a 25-minute preference the entry's duration is 25 minutes, even if the service
            // stops it later than that.
            PomodoroAction.AutoStopFocusSession -> state.stopFocusEntry { state().preferences.pomodoroFocusDuration }

            // The break is not a time entry: only its start time is stored, and breakTimeLeft
            // counts down from it.
            PomodoroAction.StartBreak ->
                state.updateState(false) { copy(breakTimeEntryId = TimeEntryState.NotTracking(timeService.now())) }

            PomodoroAction.StopRunningBreakTapped ->
                when {
                    !state().breakIsRunning() -> noEffect()
                    // Same rule as for focus, measured against the break duration from the stored
                    // break start.
                    state().breakTimeLeft() > Duration.ZERO -> state.askToConfirm(PomodoroState.ConfirmableAction.SkipBreakEarly)
                    else -> effectOf(PomodoroAction.StopRunningBreak.toEffect())
                }

            // The round is done: the next one starts from a fresh info that keeps the entry's
            // description and counts one more round.
            PomodoroAction.StopRunningBreak,
            PomodoroAction.SkipBreak,
            PomodoroAction.AutoStopBreak -> {
                // Falls back to 1 while no stored info is loaded; a stored count of 3 is saved as
                // 4.
                val rounds = state().storedPomodoroInfo.value?.sessionLength ?: 1
                // Only an automatic break end chains straight into the next focus session, and
                // only with auto-start sessions enabled; the other two actions wait for the user.
                val next = PomodoroAction.StartFocusSession.takeIf {
                    action == PomodoroAction.AutoStopBreak && state().preferences.pomodoroAutoStartSessionsEnabled
                }
                // With dispatchFirst true the info is rebuilt from defaults, so both phases go
                // back to None and the focus template loses its ids, start and duration.
                state.updateState(true, next) { copy(sessionLength = rounds + 1) }
            }

            PomodoroAction.EndPomodoroSession -> {
                // A running focus entry is stopped through time entry handling; the info reset is
                // appended after that stop effect.
                val stopFocusEntry = if (state().focusIsRunning()) {
                    effectOf(PomodoroAction.TimeEntryHandling(TimeEntryAction.StopRunningTimeEntry(null)).toEffect())
                } else {
                    noEffect()
                }
                stopFocusEntry + state.updateState(true)
            }

            // Resets the stored info to defaults without touching any time entry.
            PomodoroAction.Reset -> state.updateState(true)

            PomodoroAction.TimeEntryClicked -> {
                // tempTimeEntry holds the entry the start/edit dialog changes, and commitEdition
                // reads it back on Done. Only an empty entry is typed Pomodoro here; an existing
                // editable entry keeps its own type.
                val entry = state().editableTimeEntry ?: state.emptyEntry()?.copy(type = EntityType.Pomodoro) ?: return noEffect()
                state.mutateWithoutEffects {
                    copy(tempTimeEntry = entry, backStack = backStack.push(Destination.PomodoroStartEdit(entry)))
                }
            }

            // Screens are plain back-stack pushes; ExitFullscreen pops whatever destination is on
            // top.
            PomodoroAction.Fullscreen -> state.mutateWithoutEffects { copy(backStack = backStack.push(Destination.PomodoroFullscreen)) }
            PomodoroAction.ExitFullscreen -> state.mutateWithoutEffects { copy(backStack = backStack.pop()) }
            PomodoroAction.OpenSettings -> state.mutateWithoutEffects { copy(backStack = backStack.push(Destination.PomodoroSettings)) }

            PomodoroAction.CancelConfirmableAction -> state.mutateWithoutEffects { copy(confirmableAction = null) }

            is PomodoroAction.ConfirmAction -> {
                // The prompt is cleared first, then the confirmed action is dispatched. Each
                // confirmed action is a non-tapped action, so it runs without a second check.
                state.mutate { copy(confirmableAction = null) }
                val confirmed = when (action.confirmableAction) {
                    PomodoroState.ConfirmableAction.SkipBreakEarly -> PomodoroAction.StopRunningBreak
                    PomodoroState.ConfirmableAction.StopRoundEarly -> PomodoroAction.EndFocusSession
                    PomodoroState.ConfirmableAction.OverrideRegularRunningTimeEntry -> PomodoroAction.StartFocusSession
                }
                effectOf(confirmed.toEffect())
            }

            // The same injected effect instance is returned on every toggle.
            PomodoroAction.ToggleSound -> effectOf(toggleGlobalSoundEffect)

            // The service is started once the stored info holds the focus entry or the break start,
            // so that its first tick finds the phase it counts down rather than stopping itself.
            is PomodoroAction.StoredPomodoroInfoUpdated -> {
                state.mutate { copy(storedPomodoroInfo = Loadable.Loaded(action.pomodoroInfo)) }
                val phaseRuns = action.pomodoroInfo.focusTimeEntryId is TimeEntryState.Created ||
                    action.pomodoroInfo.breakTimeEntryId is TimeEntryState.NotTracking
                val startService: List<Effect<PomodoroAction>> = if (phaseRuns) effectOf(startPomodoroServiceEffectProvider.get()) else noEffect()
                (action.followUpAction?.let { effectOf(it.toEffect()) } ?: noEffect()) + startService
            }

            // Done in the pomodoro's start/edit dialog keeps the edited entry as the focus template
            // and gives a focus entry already tracked its description, project, task and tags; the
            // dialog's other actions are the start/edit reducer's.
            is PomodoroAction.StartEditHandling ->
                if (action.action == TimeEntryEditAction.DoneButtonTapped) state.commitEdition() else noEffect()

            // Settings are read from the preferences the store already holds; the permission
            // prompts are handled by the screens.
            PomodoroAction.SettingsUpdated,
            PomodoroAction.OnDenyNotificationsTapped,
            PomodoroAction.OnAllowNotificationsTapped,
            is PomodoroAction.NotificationPermissionReceived,
            PomodoroAction.OnNotificationRationaleAppeared -> noEffect()
        }

    /**
     * Builds one save effect for an updated PomodoroInfo; its result comes back as
     * StoredPomodoroInfoUpdated carrying action. With dispatchFirst true the block is applied to a
     * fresh default info, which resets the round. With false it is applied to the loaded stored
     * info, or to the default if none is loaded yet.
     */
    fun Store<PomodoroState>.updateState(
        dispatchFirst: Boolean,
        action: PomodoroAction? = null,
        updateBlock: PomodoroInfo.() -> PomodoroInfo = { this }
    ): List<Effect<PomodoroAction>> =
        if (dispatchFirst) {
            val pomodoroInfo = updateBlock.invoke(stateOrDefault(this))
            listOf(transformer.create(pomodoroInfo, action, PomodoroAction::StoredPomodoroInfoUpdated))
        }
        else {
            val pomodoroInfo = currentState().storedPomodoroInfo.value ?: stateOrDefault(this)
            val updatedPomodoroInfo = updateBlock.invoke(pomodoroInfo)
            listOf(transformer.create(updatedPomodoroInfo, action, PomodoroAction::StoredPomodoroInfoUpdated))
        }

    /**
     * Without a temp entry nothing happens. When a focus entry exists, it is edited to take the
     * dialog's description, billable flag, workspace, project, task and tags while keeping its own
     * times. The edited entry is then saved as the focus template, with the edit effect listed
     * first.
     */
    private fun Store<PomodoroState>.commitEdition(): List<Effect<PomodoroAction>> {
        val edited = currentState().tempTimeEntry ?: return noEffect()
        val editFocusEntry = currentState().focusTimeEntry?.let {
            PomodoroAction.TimeEntryHandling(
                TimeEntryAction.EditTimeEntry(
                    it.copy(
                        description = edited.description,
                        billable = edited.billable,
                        workspaceId = edited.workspaceId,
                        projectId = edited.projectId,
                        taskId = edited.taskId,
                        tagIds = edited.tagIds
                    )
                )
            )
        }
        return listOfNotNull<PomodoroAction>(editFocusEntry).map { it.toEffect() } + updateState(false) { copy(focusEditableTimeEntry = edited) }
    }

    /**
     * Only sets the pending confirmable action; the choice comes back as ConfirmAction or
     * CancelConfirmableAction.
     */
    private fun Store<PomodoroState>.askToConfirm(confirmableAction: PomodoroState.ConfirmableAction) =
        mutateWithoutEffects<PomodoroState, PomodoroAction> { copy(confirmableAction = confirmableAction) }

    /**
     * Null while the user is not loaded, which every caller treats as a reason to do nothing.
     */
    private fun Store<PomodoroState>.emptyEntry(): EditableTimeEntry? =
        currentState().user.value?.let { EditableTimeEntry.empty(it.getDefaultWorkspaceOrThrow(currentState().workspaces)) }

    /**
     * Does nothing unless a focus entry exists and is running. Otherwise it edits the entry with
     * the duration computed from it. With auto-start breaks enabled it also starts the break right
     * after; without that preference the break waits for a later StartBreak.
     */
    private fun Store<PomodoroState>.stopFocusEntry(duration: (app.timeentry2.TimeEntry) -> Duration): List<Effect<PomodoroAction>> {
        val focusTimeEntry = currentState().focusTimeEntry?.takeIf { currentState().focusIsRunning() } ?: return noEffect()
        val stopFocusEntry = PomodoroAction.TimeEntryHandling(
            TimeEntryAction.EditTimeEntry(focusTimeEntry.copy(duration = duration(focusTimeEntry)))
        )
        val startBreak = PomodoroAction.StartBreak.takeIf { currentState().preferences.pomodoroAutoStartBreaksEnabled }
        return listOfNotNull(stopFocusEntry, startBreak).map { it.toEffect() }
    }

    /**
     * Remaining focus time is start plus focus duration minus now: negative once overrun and zero
     * without a focus entry. A 10:00 start with 25 minutes gives 15 minutes at 10:10.
     */
    private fun PomodoroState.focusTimeLeft(): Duration =
        focusTimeEntry?.let { Duration.between(timeService.now(), it.startTime.plus(preferences.pomodoroFocusDuration)) } ?: Duration.ZERO

    /**
     * Same calculation from the break start and break duration; zero when no break start is known.
     */
    private fun PomodoroState.breakTimeLeft(): Duration =
        breakStartTime?.let { Duration.between(timeService.now(), it.plus(preferences.pomodoroBreakDuration)) } ?: Duration.ZERO

    companion object {
        /**
         * The default info has both phases None and a count of 1. The focus template carries over
         * from the stored info with its ids, start time and duration cleared, so only the entry's
         * details reach the next round.
         */
        fun stateOrDefault(store: Store<PomodoroState>) =
            PomodoroInfo(
                TimeEntryState.None,
                TimeEntryState.None,
                store.currentState().storedPomodoroInfo.value
                    ?.focusEditableTimeEntry
                    ?.copy(
                        ids = emptyList(),
                        startTime = null,
                        duration = null
                    ),
                null,
                1
            )
    }
}
