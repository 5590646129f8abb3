package app.goals

import app.timer2.TimerState
import app.timer2.toSnapshot

/**
 * The goals slice of the timer state, as the timer screen's goals read it.
 */
internal fun GoalsState.Companion.fromTimerState(timerState: TimerState): GoalsState =
    GoalsState(
        goals = timerState.goals,
        entitiesPendingDeletion = timerState.entitiesPendingDeletion,
        timeEntriesDeleted = timerState.timeEntriesDeleted,
        externalLocationToShow = timerState.externalLocationToShow,
        preferences = timerState.preferences,
        featureConfig = timerState.featureConfig,
        timeEntryState = toSnapshot(timerState),
        backStack = timerState.backStack,
    )
