/*
 * Supplies a Subscription over AppState and AppAction as a Dagger Factory. get() resolves a
 * SuggestionProvider and a DispatcherProvider and passes them to
 * SubscriptionModule.INSTANCE.loadSuggestionsSubscription.
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Subscription;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.timer.suggestions.domain.SuggestionProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionModule_LoadSuggestionsSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  /**
   * A javax.inject Provider wrapping the SuggestionProvider; its get() is called only in this
   * factory's get().
   */
  private final Provider<SuggestionProvider> suggestionProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SubscriptionModule_LoadSuggestionsSubscriptionFactory(
      Provider<SuggestionProvider> suggestionProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.suggestionProvider = suggestionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // Both dependencies are requested afresh on each call; no result is kept between calls.
    return loadSuggestionsSubscription(suggestionProvider.get(), dispatcherProvider.get());
  }

  public static SubscriptionModule_LoadSuggestionsSubscriptionFactory create(
      Provider<SuggestionProvider> suggestionProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SubscriptionModule_LoadSuggestionsSubscriptionFactory(suggestionProvider, dispatcherProvider);
  }

  /**
   * Static path for callers holding instances; checkNotNullFromProvides throws
   * NullPointerException if the module method returns null.
   */
  public static Subscription<AppState, AppAction> loadSuggestionsSubscription(
      SuggestionProvider suggestionProvider, DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadSuggestionsSubscription(suggestionProvider, dispatcherProvider));
  }
}
