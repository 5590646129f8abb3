/*
 * Builds a SuggestionsStoreViewModel from a Store over SuggestionsState and SuggestionAction plus
 * a SuggestionsLogSelector. The factory holds one provider for each. get() resolves both and
 * passes them to newInstance, which calls the constructor; the store is resolved first because
 * Java evaluates arguments left to right. Every get() therefore returns a new view model, and
 * newInstance can be called directly when both values are already at hand.
 */
package com.weltera.timer.suggestions.ui;

import com.weltera.komposable.architecture.Store;
import suggestions.SuggestionAction;
import suggestions.SuggestionsState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestionsStoreViewModel_Factory implements Factory<SuggestionsStoreViewModel> {
  private final Provider<Store<SuggestionsState, SuggestionAction>> storeProvider;

  private final Provider<SuggestionsLogSelector> suggestionsLogSelectorProvider;

  public SuggestionsStoreViewModel_Factory(
      Provider<Store<SuggestionsState, SuggestionAction>> storeProvider,
      Provider<SuggestionsLogSelector> suggestionsLogSelectorProvider) {
    this.storeProvider = storeProvider;
    this.suggestionsLogSelectorProvider = suggestionsLogSelectorProvider;
  }

  @Override
  public SuggestionsStoreViewModel get() {
    return newInstance(storeProvider.get(), suggestionsLogSelectorProvider.get());
  }

  public static SuggestionsStoreViewModel_Factory create(
      Provider<Store<SuggestionsState, SuggestionAction>> storeProvider,
      Provider<SuggestionsLogSelector> suggestionsLogSelectorProvider) {
    return new SuggestionsStoreViewModel_Factory(storeProvider, suggestionsLogSelectorProvider);
  }

  public static SuggestionsStoreViewModel newInstance(
      Store<SuggestionsState, SuggestionAction> store,
      SuggestionsLogSelector suggestionsLogSelector) {
    return new SuggestionsStoreViewModel(store, suggestionsLogSelector);
  }
}
