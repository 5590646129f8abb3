/*
 * Supplies the Reducer over TimerState and Action for Dagger from thirteen feature reducers. The
 * constructor stores one provider per reducer. get() resolves all thirteen in a fixed order and
 * passes them to the static method, which calls ApplicationTimerModule.INSTANCE and rejects a null
 * result. create mirrors the constructor, and the static method can be called with reducer
 * instances already in hand, skipping the providers entirely.
 */
package com.weltera.timer.di;

import com.weltera.common.feature.timeentry.TimeEntryReducer;
import com.weltera.komposable.architecture.Reducer;
import app.timer2.Action;
import app.timer2.TimerState;
import com.weltera.timer.favorite.add.domain.AddFavoriteReducer;
import com.weltera.timer.favorite.create.domain.CreateFavoriteReducer;
import com.weltera.timer.favorite.list.domain.FavoritesReducer;
import com.weltera.timer.log.domain.TimeEntriesLogReducer;
import com.weltera.timer.pomodoro.domain.PomodoroReducer;
import com.weltera.timer.project.domain.ProjectReducer;
import com.weltera.timer.rating.domain.UserRatingReducer;
import com.weltera.timer.running.domain.RunningTimeEntryReducer;
import com.weltera.timer.startedit.domain.StartEditReducer;
import com.weltera.timer.suggestions.domain.SuggestionsReducer;
import addedit.goal.AddEditGoalReducer;
import app.goals.GoalsReducer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Gathers the feature reducers into the one reducer bound for the timer store.
 */
public final class ApplicationTimerModule_TimerReducer$timer_releaseFactory implements Factory<Reducer<TimerState, Action>> {
  /**
   * One provider per feature reducer. None is resolved until get() runs, so making this factory
   * builds no reducer.
   */
  private final Provider<TimeEntryReducer> timeEntryReducerProvider;

  private final Provider<TimeEntriesLogReducer> timeEntriesLogReducerProvider;

  private final Provider<StartEditReducer> startEditReducerProvider;

  private final Provider<RunningTimeEntryReducer> runningTimeEntryReducerProvider;

  private final Provider<ProjectReducer> projectReducerProvider;

  private final Provider<SuggestionsReducer> suggestionsReducerProvider;

  private final Provider<UserRatingReducer> userRatingReducerProvider;

  private final Provider<PomodoroReducer> pomodoroReducerProvider;

  private final Provider<FavoritesReducer> favoritesReducerProvider;

  private final Provider<CreateFavoriteReducer> createFavoriteReducerProvider;

  private final Provider<AddFavoriteReducer> addFavoriteReducerProvider;

  private final Provider<GoalsReducer> goalsReducerProvider;

  private final Provider<AddEditGoalReducer> addEditGoalReducerProvider;

  /**
   * Only stores the providers. A null provider is not checked here and would fail with a
   * NullPointerException when get() calls it.
   */
  public ApplicationTimerModule_TimerReducer$timer_releaseFactory(
      Provider<TimeEntryReducer> timeEntryReducerProvider,
      Provider<TimeEntriesLogReducer> timeEntriesLogReducerProvider,
      Provider<StartEditReducer> startEditReducerProvider,
      Provider<RunningTimeEntryReducer> runningTimeEntryReducerProvider,
      Provider<ProjectReducer> projectReducerProvider,
      Provider<SuggestionsReducer> suggestionsReducerProvider,
      Provider<UserRatingReducer> userRatingReducerProvider,
      Provider<PomodoroReducer> pomodoroReducerProvider,
      Provider<FavoritesReducer> favoritesReducerProvider,
      Provider<CreateFavoriteReducer> createFavoriteReducerProvider,
      Provider<AddFavoriteReducer> addFavoriteReducerProvider,
      Provider<GoalsReducer> goalsReducerProvider,
      Provider<AddEditGoalReducer> addEditGoalReducerProvider) {
    this.timeEntryReducerProvider = timeEntryReducerProvider;
    this.timeEntriesLogReducerProvider = timeEntriesLogReducerProvider;
    this.startEditReducerProvider = startEditReducerProvider;
    this.runningTimeEntryReducerProvider = runningTimeEntryReducerProvider;
    this.projectReducerProvider = projectReducerProvider;
    this.suggestionsReducerProvider = suggestionsReducerProvider;
    this.userRatingReducerProvider = userRatingReducerProvider;
    this.pomodoroReducerProvider = pomodoroReducerProvider;
    this.favoritesReducerProvider = favoritesReducerProvider;
    this.createFavoriteReducerProvider = createFavoriteReducerProvider;
    this.addFavoriteReducerProvider = addFavoriteReducerProvider;
    this.goalsReducerProvider = goalsReducerProvider;
    this.addEditGoalReducerProvider = addEditGoalReducerProvider;
  }

  @Override
  public Reducer<TimerState, Action> get() {
    // Resolves the thirteen reducers left to right, from the time-entry reducer to the
    // add-edit-goal reducer. Each call asks every provider again, so whether repeated get() calls
    // share reducer instances depends on how each reducer is scoped. If any provider throws, the
    // later ones are not asked and nothing is returned.
    return timerReducer$timer_release(timeEntryReducerProvider.get(), timeEntriesLogReducerProvider.get(), startEditReducerProvider.get(), runningTimeEntryReducerProvider.get(), projectReducerProvider.get(), suggestionsReducerProvider.get(), userRatingReducerProvider.get(), pomodoroReducerProvider.get(), favoritesReducerProvider.get(), createFavoriteReducerProvider.get(), addFavoriteReducerProvider.get(), goalsReducerProvider.get(), addEditGoalReducerProvider.get());
  }

  /**
   * Takes the same argument list as the constructor. Adding a reducer means adding it in the same
   * position here, in the constructor, the fields, get() and the static method.
   */
  public static ApplicationTimerModule_TimerReducer$timer_releaseFactory create(
      Provider<TimeEntryReducer> timeEntryReducerProvider,
      Provider<TimeEntriesLogReducer> timeEntriesLogReducerProvider,
      Provider<StartEditReducer> startEditReducerProvider,
      Provider<RunningTimeEntryReducer> runningTimeEntryReducerProvider,
      Provider<ProjectReducer> projectReducerProvider,
      Provider<SuggestionsReducer> suggestionsReducerProvider,
      Provider<UserRatingReducer> userRatingReducerProvider,
      Provider<PomodoroReducer> pomodoroReducerProvider,
      Provider<FavoritesReducer> favoritesReducerProvider,
      Provider<CreateFavoriteReducer> createFavoriteReducerProvider,
      Provider<AddFavoriteReducer> addFavoriteReducerProvider,
      Provider<GoalsReducer> goalsReducerProvider,
      Provider<AddEditGoalReducer> addEditGoalReducerProvider) {
    return new ApplicationTimerModule_TimerReducer$timer_releaseFactory(timeEntryReducerProvider, timeEntriesLogReducerProvider, startEditReducerProvider, runningTimeEntryReducerProvider, projectReducerProvider, suggestionsReducerProvider, userRatingReducerProvider, pomodoroReducerProvider, favoritesReducerProvider, createFavoriteReducerProvider, addFavoriteReducerProvider, goalsReducerProvider, addEditGoalReducerProvider);
  }

  /**
   * The parameter order must match ApplicationTimerModule's timerReducer$timer_release, since
   * arguments are passed through by position.
   */
  public static Reducer<TimerState, Action> timerReducer$timer_release(
      TimeEntryReducer timeEntryReducer, TimeEntriesLogReducer timeEntriesLogReducer,
      StartEditReducer startEditReducer, RunningTimeEntryReducer runningTimeEntryReducer,
      ProjectReducer projectReducer, SuggestionsReducer suggestionsReducer,
      UserRatingReducer userRatingReducer, PomodoroReducer pomodoroReducer,
      FavoritesReducer favoritesReducer, CreateFavoriteReducer createFavoriteReducer,
      AddFavoriteReducer addFavoriteReducer, GoalsReducer goalsReducer,
      AddEditGoalReducer addEditGoalReducer) {
    // Delegates the combining to ApplicationTimerModule.INSTANCE. checkNotNullFromProvides throws
    // a NullPointerException if that returns null, so no injection site receives a null reducer.
    return Preconditions.checkNotNullFromProvides(ApplicationTimerModule.INSTANCE.timerReducer$timer_release(timeEntryReducer, timeEntriesLogReducer, startEditReducer, runningTimeEntryReducer, projectReducer, suggestionsReducer, userRatingReducer, pomodoroReducer, favoritesReducer, createFavoriteReducer, addFavoriteReducer, goalsReducer, addEditGoalReducer));
  }
}
