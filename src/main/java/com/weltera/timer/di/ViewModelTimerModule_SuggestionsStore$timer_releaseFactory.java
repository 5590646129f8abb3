/*
 * Provides the Store over SuggestionsState and SuggestionAction, derived from the timer Store over
 * TimerState and Action through the module's suggestionsStore$timer_release.
 */
package com.weltera.timer.di;

import com.weltera.komposable.architecture.Store;
import app.timer2.Action;
import app.timer2.TimerState;
import suggestions.SuggestionAction;
import suggestions.SuggestionsState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelTimerModule_SuggestionsStore$timer_releaseFactory implements Factory<Store<SuggestionsState, SuggestionAction>> {
  private final Provider<Store<TimerState, Action>> storeProvider;

  public ViewModelTimerModule_SuggestionsStore$timer_releaseFactory(
      Provider<Store<TimerState, Action>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public Store<SuggestionsState, SuggestionAction> get() {
    // The provider is read on every call and the static method below does the rest, so get() and a
    // direct static call yield the same kind of derived store.
    return suggestionsStore$timer_release(storeProvider.get());
  }

  public static ViewModelTimerModule_SuggestionsStore$timer_releaseFactory create(
      Provider<Store<TimerState, Action>> storeProvider) {
    return new ViewModelTimerModule_SuggestionsStore$timer_releaseFactory(storeProvider);
  }

  public static Store<SuggestionsState, SuggestionAction> suggestionsStore$timer_release(
      Store<TimerState, Action> store) {
    // The module's result passes through checkNotNullFromProvides, which throws
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(ViewModelTimerModule.INSTANCE.suggestionsStore$timer_release(store));
  }
}
