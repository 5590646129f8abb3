package com.weltera.timer.di

import com.weltera.komposable.architecture.Store
import com.weltera.timer.common.domain.TimerAction
import com.weltera.timer.common.domain.TimerState
import com.weltera.timer.log.domain.TimeEntriesLogAction
import timelog.TimeEntriesLogState
import com.weltera.timer.pomodoro.domain.PomodoroAction
import com.weltera.timer.pomodoro.domain.PomodoroState
import com.weltera.timer.project.domain.ProjectAction
import com.weltera.timer.project.domain.ProjectState
import com.weltera.timer.rating.domain.UserRatingAction
import com.weltera.timer.rating.domain.UserRatingState
import com.weltera.timer.running.domain.RunningTimeEntryAction
import com.weltera.timer.running.domain.RunningTimeEntryState
import com.weltera.timer.startedit.domain.StartEditAction
import com.weltera.timer.startedit.domain.StartEditState
import dagger.Module
import dagger.Provides
import suggestions.SuggestionAction
import suggestions.SuggestionsState

/**
 * Each provider narrows a parent store to one feature: the state is mapped down from the parent
 * state, and every feature action is wrapped in a parent action so the parent reducer still
 * receives it.
 */
@Module
internal object ViewModelTimerModule {

    /**
     * Uses plain view: a TimeEntriesLogState is always built from TimerState.
     */
    @Provides
    @JvmName("timeEntriesLogStore\$timer_release")
    internal fun timeEntriesLogStore(store: Store<TimerState, TimerAction>):
        Store<TimeEntriesLogState, TimeEntriesLogAction> =
        store.view(
            stateMap = { timerState -> TimeEntriesLogState.create(timerState) },
            actionMap = { action -> TimerAction.TimeEntriesLog(action) }
        )

    /**
     * Uses optionalView, not view. Keep the choice matched to whether the feature state can be
     * absent for a given TimerState.
     */
    @Provides
    @JvmName("startTimeEntryStore\$timer_release")
    internal fun startTimeEntryStore(store: Store<TimerState, TimerAction>):
        Store<StartEditState, StartEditAction> =
        store.optionalView(
            stateMap = { timerState -> StartEditState.fromTimerState(timerState) },
            actionMap = { action -> TimerAction.StartEditTimeEntry(action) }
        )

    /**
     * Returns the same store type as startTimeEntryStore, but is built from the pomodoro store.
     * Start/edit actions sent here reach PomodoroAction.StartEditHandling, never
     * TimerAction.StartEditTimeEntry.
     */
    @Provides
    @JvmName("pomodoroStartEditStore\$timer_release")
    internal fun pomodoroStartEditStore(store: Store<PomodoroState, PomodoroAction>):
        Store<StartEditState, StartEditAction> =
        store.optionalView(
                stateMap = { pomodoroState -> StartEditState.fromPomodoroState(pomodoroState) },
                actionMap = { action -> PomodoroAction.StartEditHandling(action) }
            )

    @Provides
    @JvmName("runningTimeEntryStore\$timer_release")
    internal fun runningTimeEntryStore(store: Store<TimerState, TimerAction>):
        Store<RunningTimeEntryState, RunningTimeEntryAction> =
        store.optionalView(
            stateMap = { timerState -> RunningTimeEntryState.fromTimerState(timerState) },
            actionMap = { action -> TimerAction.RunningTimeEntry(action) }
        )

    @Provides
    @JvmName("projectStore\$timer_release")
    internal fun projectStore(store: Store<TimerState, TimerAction>):
        Store<ProjectState, ProjectAction> =
        store.optionalView(
            stateMap = { timerState -> ProjectState.fromTimerState(timerState) },
            actionMap = { action -> TimerAction.Project(action) }
        )

    @Provides
    @JvmName("suggestionsStore\$timer_release")
    internal fun suggestionsStore(store: Store<TimerState, TimerAction>):
            Store<SuggestionsState, SuggestionAction> =
        store.optionalView(
            stateMap = { timerState -> SuggestionsState.fromTimerState(timerState) },
            actionMap = { action -> TimerAction.Suggestions(action) }
        )

    /**
     * Uses plain view like the log store; every TimerState maps to a UserRatingState.
     */
    @Provides
    @JvmName("userRatingStore\$timer_release")
    internal fun userRatingStore(store: Store<TimerState, TimerAction>):
            Store<UserRatingState, UserRatingAction> =
        store.view(
            stateMap = { timerState -> UserRatingState.fromTimerState(timerState) },
            actionMap = { action -> TimerAction.UserRating(action) }
        )
}
