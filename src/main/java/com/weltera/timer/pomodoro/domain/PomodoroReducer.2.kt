/*
 * Turns each pomodoro UI, timer and time-entry action into an updated `PomodoroState` and a list
 * of effects, which are further actions or injected side effects. A session moves through focus,
 * break and next session. Starting or stopping a phase sends a `TimeEntryAction` as a
 * `TimeEntryEvent`. When the matching `Completed` event returns with the same request id, the
 * created entry is stored as `focusTimeEntry` or `breakTimeEntry`. Stopping before the planned
 * duration first sets a `confirmation`, and `ConfirmationAccepted` then dispatches the early-stop
 * or start action. Saving and reacting to stored pomodoro info are handed to the base class
 * through `persist` and the two overrides at the end.
 */
package com.weltera.timer.pomodoro.domain

import app.effects2.CountPermissionRequestedEffect
import dates.durationBetween
import effectmapping.toEffects
import app.redux.Effect
import effects.effectListOf
import effects.effectOf
import effects.effectsOf
import effects.update
import focus.OnStoredPomodoroInfoUpdated
import focus.StartPomodoroServiceEffect
import focus.breakEntryFrom
import inject.Supplier
import loadable.Loadable
import mapping.toStartRequest
import model.EditableTimeEntry
import model.EntryType
import app.timeentry2.Permission
import app.timeentry2.PomodoroInfo
import model.PromptFrequency
import navigation.navigateBack
import onboarding.OnboardingMarkEffect
import permissions.refreshMissingPermissions
import routing.Route
import service.PomodoroService
import status.PomodoroStatus
import store.MutableValue
import store.mutate
import time.TimeService
import timeentries.findRunning
import app.timeentry3.TimeEntryAction
import java.time.Duration

/**
 * Dependencies are factories or ready effects, so the reducer only builds effects and returns
 * them. The time source is injected, which is what every duration check below compares against.
 */
class PomodoroReducer(
    val timeService: TimeService,
    startPomodoroServiceEffectProvider: PomodoroService.EffectProvider,
    val toggleGlobalSoundEffect: ToggleGlobalSoundEffect,
    val savePomodoroInfoEffectFactory: SavePomodoroInfoEffect.Factory<PomodoroAction>,
    val restartPomodoroSessionEffectFactory: RestartPomodoroSessionEffect.Factory,
    val countPermissionRequestedEffect: CountPermissionRequestedEffect.Factory,
    val onboardingMarkEffectFactory: OnboardingMarkEffect.Factory,
) : BasePomodoroReducer() {

    /**
     * The constructor argument is kept only through its `Supplier` view. `get()` is called for
     * each qualifying status update, so every update gets its own service effect.
     */
    val startPomodoroServiceEffectProvider: Supplier<StartPomodoroServiceEffect> = startPomodoroServiceEffectProvider
    /**
     * One handler instance serves two roles: it is handed to every restart effect, and it is
     * returned as the stored-info callback in `storedInfoUpdatedAction`.
     */
    val storedPomodoroInfoUpdatedHandler = OnStoredPomodoroInfoUpdated()
    val stopPomodoroAction = PomodoroAction.StopPomodoro
    val startPomodoroAction = PomodoroAction.StartPomodoro

    override fun reduce(state: MutableValue<PomodoroState>, action: PomodoroAction): List<Effect<PomodoroAction>> {
        return when (action) {
            PomodoroAction.StartTapped -> {
                val runningEntryPrompt = state().settings.stopRunningEntryPrompt
                // Onboarding takes priority over the running-entry prompt. It only stays hidden
                // once it has been seen or dismissed.
                if (!state().onboardingSeen && !state().onboardingDismissed) {
                    state.update { copy(route = Route.Onboarding) }
                    listOf()
                } else if (runningEntryPrompt != PromptFrequency.Never && findRunning(state().timeEntries) != null) {
                    state.update { copy(confirmation = PomodoroState.Confirmation.StartNew) }
                    listOf()
                } else {
                    effectOf(PomodoroAction.StartPomodoro)
                }
            }

            PomodoroAction.StartPomodoro -> {
                // Starting needs a loaded user with a default workspace, because a fresh focus
                // entry is created in that workspace. Missing data is treated as a programming
                // error.
                val user = state().user.getOrNull()
                    ?: throw IllegalStateException("user is not loaded")
                val defaultWorkspaceId = user.defaultWorkspaceId
                    ?: throw IllegalStateException("defaultWorkspaceId is null ")
                val startedAt = timeService.now()
                // An existing `focusEntry` keeps its edited fields. Only its start time and type
                // are overwritten.
                val futureFocusFocusEntry = (
                    state().focusEntry ?: EditableTimeEntry(
                        workspaceId = defaultWorkspaceId,
                    )
                    ).copy(startedAt = startedAt, type = EntryType.Pomodoro)

                val includeWorkspaceId = toStartRequest(futureFocusFocusEntry, startedAt)
                // The `Start` request carries `focusRequestId`, so that its `Completed` reply can
                // be told apart from the break request in the `TimeEntryEvent` branch.
                state.persist(false, update = { copy(focusEntry = futureFocusFocusEntry) }) +
                    effectOf(
                        PomodoroAction.TimeEntryEvent(
                            TimeEntryAction.Start(
                                includeWorkspaceId,
                                requestId = state().focusRequestId,
                            ),
                        ),
                    )
            }

            PomodoroAction.StopFocusTapped -> {
                val settings = state().settings
                val focusTimeEntry = state().focusTimeEntry
                    ?: throw IllegalStateException("Time entry has not been created")
                val now = timeService.now()
                // For example, with a `focusDuration` of 25 min and a start 20 min ago, 20 < 25
                // gives the `StopFocus` confirmation. At 25 min or later it completes directly.
                val canGoToBreak = Duration.between(focusTimeEntry.start, now) >= settings.focusDuration
                // Stopping before the planned focus duration has to be confirmed first.
                if (!canGoToBreak) {
                    state.update { copy(confirmation = PomodoroState.Confirmation.StopFocus) }
                    listOf()
                } else {
                    effectOf(PomodoroAction.FocusCompleted)
                }
            }

            PomodoroAction.StopFocusEarly -> {
                val focusTimeEntry = state().focusTimeEntry
                    ?: throw IllegalStateException("Time entry has not been created")
                // Unlike `FocusCompleted`, the entry keeps the real elapsed time: 20 min in the
                // example above, not the planned 25.
                val timeEntryStopDuration = Duration.between(focusTimeEntry.start, timeService.now())
                val currentTimeEntry = focusTimeEntry.copy(
                    duration = timeEntryStopDuration,
                )
                val stopTE = PomodoroAction.TimeEntryEvent(TimeEntryAction.Update(currentTimeEntry))
                // `stopPomodoroAction` is `StopPomodoro`, which begins the break. Without auto
                // start, only the entry update is emitted.
                val startBreak = if (state().settings.autoStartBreak) stopPomodoroAction else null
                listOfNotNull(stopTE, startBreak).toEffects()
            }

            PomodoroAction.StopPomodoro -> {
                // When breaks are tracked, the status waits as `Pending`. Otherwise the break
                // status starts now and no break entry is requested.
                val date = if (state().settings.trackBreaks) {
                    PomodoroStatus.Pending
                } else {
                    PomodoroStatus.Started(timeService.now())
                }

                val (breakEntry, actions) = if (!(state().settings.trackBreaks)) {
                    Pair(null, listOf())
                } else {
                    val now = timeService.now()
                    // A tracked break is derived from the focus entry via `breakEntryFrom`, so a
                    // missing focus entry is an error here.
                    val focusMode = state().focusEntry
                        ?: throw IllegalStateException("Focus entry has not been created")

                    val futureFocusFocusEntry = breakEntryFrom(focusMode, state()).copy(startedAt = now)
                    val includeWorkspaceId = toStartRequest(futureFocusFocusEntry, now)
                    Pair(
                        futureFocusFocusEntry,
                        effectOf(
                            PomodoroAction.TimeEntryEvent(
                                TimeEntryAction.Start(
                                    includeWorkspaceId,
                                    requestId = state().breakRequestId,
                                ),
                            ),
                        ),
                    )
                }
                // Status and `breakEntry` are persisted together. `breakEntry` becomes null when
                // breaks are not tracked.
                state.persist(false, update = { copy(status = date, breakEntry = breakEntry) }) + actions
            }

            PomodoroAction.StopBreakTapped -> {
                val breakStartedAt = state().breakStartedAt
                    ?: throw IllegalStateException("Break has not been started")
                val now = timeService.now()
                // This mirrors the focus check. Elapsed break time below `breakDuration()` needs
                // the `StopBreak` confirmation, and anything else completes the break.
                val duration = durationBetween(breakStartedAt, now)
                val canRestartPomodoro = duration >= state().breakDuration()
                if (!canRestartPomodoro) {
                    state.update { copy(confirmation = PomodoroState.Confirmation.StopBreak) }
                    listOf()
                } else {
                    effectOf(PomodoroAction.BreakCompleted)
                }
            }

            is PomodoroAction.ConfirmationAccepted -> {
                // The `when` covers every confirmation without an `else`, so adding a new
                // confirmation kind forces a case here.
                val actions = when (action.confirmation) {
                    PomodoroState.Confirmation.StopBreak -> effectOf(PomodoroAction.StopBreakEarly)
                    PomodoroState.Confirmation.StopFocus -> effectOf(PomodoroAction.StopFocusEarly)
                    PomodoroState.Confirmation.StartNew -> effectOf(PomodoroAction.StartPomodoro)
                }
                // The pending confirmation is cleared whichever kind was accepted. The mapped
                // action is still returned afterwards.
                state.mutate { copy(confirmation = null) }
                actions
            }

            PomodoroAction.ConfirmationDismissed -> {
                state.update { copy(confirmation = null) }
                listOf()
            }

            PomodoroAction.StopBreakEarly -> {
                if (state().breakStartedAt == null) {
                    throw IllegalStateException("Break has not been started")
                }
                // The break entry can still be null, for example when breaks are not tracked or
                // its `Completed` reply has not arrived yet. In that case the reducer only moves
                // to the next session.
                val timeEntry = state().breakTimeEntry

                if (timeEntry != null) {
                    val now = timeService.now()
                    // The break entry is closed with its actual elapsed time, measured from the
                    // entry's own start rather than `breakStartedAt`.
                    val timeEntryStopDuration = Duration.between(timeEntry.start, now)
                    val currentTimeEntry = timeEntry.copy(
                        duration = timeEntryStopDuration,
                    )
                    val stopTE = PomodoroAction.TimeEntryEvent(TimeEntryAction.Update(currentTimeEntry))

                    listOf(stopTE).toEffects() +
                        state.persist(true, nextSession(state))
                } else {
                    state.persist(true, nextSession(state))
                }
            }

            PomodoroAction.StopSession -> {
                // This action is only valid outside a break. During a break, `StopBreakEarly` must
                // be used so that the break entry is closed first.
                if (state().breakStartedAt != null) {
                    throw IllegalStateException(
                        "Break was started. ${describe(PomodoroAction.StopBreakEarly)} should be dispatched instead.",
                    )
                }
                state.persist(true, nextSession(state))
            }

            PomodoroAction.StopRunningAndRestart -> {
                // The running entry may be absent, and its id is then passed on as null.
                // `RestartSession` follows the stop in the same effect list.
                val currentTimeEntry = findRunning(state().timeEntries)
                effectsOf(
                    PomodoroAction.TimeEntryEvent(TimeEntryAction.StopRunning(currentTimeEntry?.id)),
                    PomodoroAction.RestartSession,
                )
            }

            PomodoroAction.EditEntryTapped -> {
                val user = state().user.getOrNull()
                    ?: throw IllegalStateException("user is not loaded")
                val defaultWorkspaceId = user.defaultWorkspaceId
                    ?: throw IllegalStateException("defaultWorkspaceId is null")

                // The phase decides which entry and start time the editor receives. In focus-like
                // phases it gets the focus entry with the focus time entry's start; in break
                // phases it gets the break entry, falling back to the focus entry.
                val futurePomodoroTimeEntry = when (state().phase()) {
                    is PomodoroPhase.Focus, is PomodoroPhase.FocusFinished, is PomodoroPhase.Idle -> {
                        val pomodoroTimeEntry = state().focusEntry ?: EditableTimeEntry(
                            workspaceId = defaultWorkspaceId,
                            type = EntryType.Pomodoro,
                        )
                        val startedAt = state().focusTimeEntry?.start
                        pomodoroTimeEntry.copy(
                            startedAt = startedAt,
                            original = pomodoroTimeEntry.copy(startedAt = startedAt, original = null),
                        )
                    }

                    is PomodoroPhase.Break, is PomodoroPhase.BreakFinished -> {
                        // In break phases the editor falls back to the focus entry, and then to a
                        // blank pomodoro entry, when there is no break entry yet.
                        val pomodoroTimeEntry = state().breakEntry ?: state().focusEntry ?: EditableTimeEntry(
                            workspaceId = defaultWorkspaceId,
                            type = EntryType.Pomodoro,
                        )
                        val startedAt = state().breakStartedAt
                        pomodoroTimeEntry.copy(
                            startedAt = startedAt,
                            original = pomodoroTimeEntry.copy(startedAt = startedAt, original = null),
                        )
                    }
                }

                state.update { copy(editedEntry = futurePomodoroTimeEntry) }
                listOf()
            }

            PomodoroAction.RestartSession -> {
                listOf(
                    restartPomodoroSessionEffectFactory.create(storedPomodoroInfoUpdatedHandler),
                ) + state.persist(true)
            }

            is PomodoroAction.TimeEntryEvent -> {
                val timeEntryEvent = action.event

                when {
                    // A `Completed` reply is matched to its request by id. Focus is checked first,
                    // so if both ids were equal the focus entry would win. The early `return`
                    // leaves `reduce` with only the persist effects.
                    timeEntryEvent is TimeEntryAction.Completed && timeEntryEvent.requestId == state().focusRequestId -> {
                        return state.persist(false, update = { copy(focusTimeEntry = timeEntryEvent.timeEntry) })
                    }

                    timeEntryEvent is TimeEntryAction.Completed && timeEntryEvent.requestId == state().breakRequestId -> {
                        return state.persist(false, update = { copy(breakTimeEntry = timeEntryEvent.timeEntry) })
                    }

                    // When the running entry is stopped elsewhere, the session restarts and the
                    // stored focus time entry is dropped.
                    timeEntryEvent is TimeEntryAction.RunningStopped -> {
                        listOf(
                            restartPomodoroSessionEffectFactory.create(storedPomodoroInfoUpdatedHandler),
                        ) + state.persist(true, update = { copy(focusTimeEntry = null) })
                    }

                    else -> {
                        listOf()
                    }
                }
            }

            PomodoroAction.SettingsTapped -> {
                state.update { copy(isSettingsOpen = true) }
                listOf()
            }

            PomodoroAction.CloseTapped -> {
                state.navigateBack()
                listOf()
            }

            is PomodoroAction.FocusCompleted -> {
                val currentTimeEntry =
                    state().focusTimeEntry ?: throw IllegalStateException(
                        state().focusTimeEntry.toString(),
                    )

                // A completed focus is booked with exactly the planned duration, not the measured
                // one. For example, 25 min stays 25 min even if the stop came at 27 min.
                val cooldown = state().settings.focusDuration

                val stopTE = PomodoroAction.TimeEntryEvent(
                    TimeEntryAction.Update(
                        currentTimeEntry.copy(
                            duration = cooldown,
                        ),
                    ),
                )
                val startBreak = if (state().settings.autoStartBreak) stopPomodoroAction else null
                listOfNotNull(stopTE, startBreak).toEffects()
            }

            is PomodoroAction.BreakCompleted -> {
                // Completing a break requires that one was started. The exception message is just
                // the null value turned into text.
                if (state().breakStartedAt == null) {
                    throw IllegalStateException(
                        state().breakStartedAt.toString(),
                    )
                }

                val timeEntry = state().breakTimeEntry
                // As with focus, the break entry is booked with the planned break duration. It is
                // only updated if a break entry was created.
                val duration = state().breakDuration()

                val stopTE = timeEntry?.let {
                    PomodoroAction.TimeEntryEvent(
                        TimeEntryAction.Update(
                            it.copy(
                                duration = duration,
                            ),
                        ),
                    )
                }

                listOfNotNull(stopTE).toEffects() +
                    state.persist(true, nextSession(state))
            }

            PomodoroAction.DetailsTapped -> {
                state.update { copy(route = Route.Details) }
                listOf()
            }

            PomodoroAction.ToggleSoundTapped -> effectListOf(toggleGlobalSoundEffect)

            PomodoroAction.ScreenShown -> listOf()

            is PomodoroAction.StatusUpdated -> {
                state.mutate { copy(storedPomodoroInfo = Loadable.Loaded(action.info)) }

                var sideEffects: List<Effect<PomodoroAction>> = listOf()
                action.followUpAction?.let { sideEffects = effectOf(it) }
                val statusChange = action.statusChange
                // The pomodoro service effect is started whenever the new status is `Active` or
                // `Started`, and also right after an `Active` status ends. The optional follow-up
                // action is emitted before it.
                if (statusChange.current is PomodoroStatus.Active ||
                    statusChange.current is PomodoroStatus.Started ||
                    statusChange.previous is PomodoroStatus.Active
                ) {
                    sideEffects = sideEffects + startPomodoroServiceEffectProvider.get()
                }
                sideEffects
            }

            is PomodoroAction.NotificationPermissionResult -> {
                // The denial flag and the refreshed missing-permission list are stored together.
                // Every result, granted or denied, is counted as one notification permission
                // request.
                state.mutate {
                    copy(
                        notificationPermissionDenied = action.denied,
                        missingPermissions = refreshMissingPermissions(missingPermissions),
                    )
                }
                listOf(
                    countPermissionRequestedEffect.create(Permission.Notification),
                )
            }

            PomodoroAction.SoundPickerTapped -> {
                state.update { copy(isSoundPickerOpen = true) }
                listOf()
            }

            PomodoroAction.SoundPickerClosed -> {
                state.navigateBack()
                listOf()
            }

            PomodoroAction.OnboardingShown -> {
                // The onboarding route's class serves as the key of the mark, which later lets
                // `onboardingSeen` suppress the onboarding in `StartTapped`.
                listOf(onboardingMarkEffectFactory.create(Route.Onboarding::class.java))
            }
        }
    }

    /**
     * This gives the base class the factory it uses to build save effects for `persist`.
     */
    override fun saveInfoEffectFactory(): SavePomodoroInfoEffect.Factory<PomodoroAction> = savePomodoroInfoEffectFactory

    /**
     * The shared handler instance is itself the `(PomodoroInfo, PomodoroAction) -> PomodoroAction`
     * callback for stored-info updates.
     */
    override fun storedInfoUpdatedAction(): (PomodoroInfo, PomodoroAction) -> PomodoroAction =
        storedPomodoroInfoUpdatedHandler
}
