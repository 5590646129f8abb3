/*
 * Provides Dagger bindings for feature-scoped stores, each derived from one parent store rather
 * than holding its own state. Every provider reads the parent's state through a factory that
 * builds the feature's local state, and wraps each local action in a matching case of the parent's
 * action type so dispatches flow back through the parent reducer. Most views come from the timer
 * store; one comes from the pomodoro store. The graph must therefore already bind
 * Store<TimerState, TimerAction> and Store<PomodoroState, PomodoroAction>.
 */
package com.weltera.timer.di

import com.weltera.komposable.architecture.Store
import app.timer2.Action as TimerAction
import app.timer2.TimerState
import com.weltera.timer.favorite.create.domain.CreateFavoriteAction
import com.weltera.timer.favorite.create.domain.CreateFavoriteState
import com.weltera.timer.favorite.list.domain.FavoritesAction
import com.weltera.timer.favorite.list.domain.FavoritesState
import com.weltera.timer.log.domain.TimeEntriesLogAction
import timelog.TimeEntriesLogState
import com.weltera.timer.pomodoro.domain.PomodoroAction
import com.weltera.timer.pomodoro.domain.PomodoroState
import app.project.effects.PreviewAction as ProjectAction
import com.weltera.timer.project.domain.ProjectState
import com.weltera.timer.rating.domain.UserRatingAction
import com.weltera.timer.rating.domain.UserRatingState
import com.weltera.timer.rating.domain.fromTimerState
import com.weltera.timer.running.domain.RunningTimeEntryAction
import com.weltera.timer.running.domain.RunningTimeEntryState
import app.timeentry.TimeEntryEditAction as StartEditAction
import com.weltera.timer.startedit.domain.StartEditState
import dagger.Module
import dagger.Provides
import suggestions.SuggestionAction
import suggestions.SuggestionsState

/**
 * As an object module, each provider is called on a single instance with no fields, so the derived
 * stores share state only through the parent store passed in.
 */
@Module
internal object ViewModelTimerModule {

    @Provides
    @JvmName("timeEntriesLogStore\$timer_release")
    internal fun timeEntriesLogStore(store: Store<TimerState, TimerAction>):
        Store<TimeEntriesLogState, TimeEntriesLogAction> =
        store.view(
            mapToLocalState = { timerState -> TimeEntriesLogState.create(timerState) },
            mapToGlobalAction = { action -> TimerAction.TimeEntriesLog(action) }
        )

    /**
     * Local state comes from StartEditState.fromTimerState through optionalView. An action a sent
     * here reaches the timer reducer as TimerAction.StartEditTimeEntry(a).
     */
    @Provides
    @JvmName("startTimeEntryStore\$timer_release")
    internal fun startTimeEntryStore(store: Store<TimerState, TimerAction>):
        Store<StartEditState, StartEditAction> =
        store.optionalView(
            mapToLocalState = { timerState -> StartEditState.fromTimerState(timerState) },
            mapToGlobalAction = { action -> TimerAction.StartEditTimeEntry(action) }
        )

    /**
     * This provider returns the same Store<StartEditState, StartEditAction> type as
     * startTimeEntryStore, so Dagger tells them apart only by this annotation. Its source is the
     * pomodoro store, and actions are wrapped in PomodoroAction.StartEditHandling.
     */
    @PomodoroStartEditStore
    @Provides
    @JvmName("pomodoroStartEditStore\$timer_release")
    internal fun pomodoroStartEditStore(store: Store<PomodoroState, PomodoroAction>):
        Store<StartEditState, StartEditAction> =
        store.optionalView(
                mapToLocalState = { pomodoroState -> StartEditState.fromPomodoroState(pomodoroState) },
                mapToGlobalAction = { action -> PomodoroAction.StartEditHandling(action) }
            )

    /**
     * Uses plain view: a FavoritesState is always built from TimerState.
     */
    @Provides
    @JvmName("favoritesStore\$timer_release")
    internal fun favoritesStore(store: Store<TimerState, TimerAction>):
        Store<FavoritesState, FavoritesAction> =
        store.view(
            mapToLocalState = { timerState -> FavoritesState.fromTimerState(timerState) },
            mapToGlobalAction = { action -> TimerAction.Favorites(action) }
        )

    /**
     * Uses optionalView: the create-favorite page's state exists only while its destination is on
     * the back stack.
     */
    @Provides
    @JvmName("createFavoriteStore\$timer_release")
    internal fun createFavoriteStore(store: Store<TimerState, TimerAction>):
        Store<CreateFavoriteState, CreateFavoriteAction> =
        store.optionalView(
            mapToLocalState = { timerState -> CreateFavoriteState.fromTimerState(timerState) },
            mapToGlobalAction = { action -> TimerAction.CreateFavorite(action) }
        )

    /**
     * The running entry's local state goes through optionalView, like start-edit, project and
     * suggestions below.
     */
    @Provides
    @JvmName("runningTimeEntryStore\$timer_release")
    internal fun runningTimeEntryStore(store: Store<TimerState, TimerAction>):
        Store<RunningTimeEntryState, RunningTimeEntryAction> =
        store.optionalView(
            mapToLocalState = { timerState -> RunningTimeEntryState.fromTimerState(timerState) },
            mapToGlobalAction = { action -> TimerAction.RunningTimeEntry(action) }
        )

    /**
     * ProjectAction is the imported PreviewAction under an alias. Its actions are wrapped in
     * TimerAction.Project.
     */
    @Provides
    @JvmName("projectStore\$timer_release")
    internal fun projectStore(store: Store<TimerState, TimerAction>):
        Store<ProjectState, ProjectAction> =
        store.optionalView(
            mapToLocalState = { timerState -> ProjectState.fromTimerState(timerState) },
            mapToGlobalAction = { action -> TimerAction.Project(action) }
        )

    /**
     * Each suggestion action reaches the parent as TimerAction.Suggestions(action).
     */
    @Provides
    @JvmName("suggestionsStore\$timer_release")
    internal fun suggestionsStore(store: Store<TimerState, TimerAction>):
            Store<SuggestionsState, SuggestionAction> =
        store.optionalView(
            mapToLocalState = { timerState -> SuggestionsState.fromTimerState(timerState) },
            mapToGlobalAction = { action -> TimerAction.Suggestions(action) }
        )

    /**
     * This uses view, not optionalView. UserRatingState.fromTimerState is the extension imported
     * from the rating domain package.
     */
    @Provides
    @JvmName("userRatingStore\$timer_release")
    internal fun userRatingStore(store: Store<TimerState, TimerAction>):
            Store<UserRatingState, UserRatingAction> =
        store.view(
            mapToLocalState = { timerState -> UserRatingState.fromTimerState(timerState) },
            mapToGlobalAction = { action -> TimerAction.UserRating(action) }
        )
}
