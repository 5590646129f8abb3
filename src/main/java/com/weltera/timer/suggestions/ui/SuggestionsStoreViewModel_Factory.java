package com.weltera.timer.suggestions.ui;

import com.weltera.komposable.architecture.Store;
import com.weltera.timer.suggestions.domain.SuggestionsAction;
import com.weltera.timer.suggestions.domain.SuggestionsState;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory resolving the store on each get, so scoping of the store is decided by the provider
 * passed in, not here.
 */
public final class SuggestionsStoreViewModel_Factory implements Factory<SuggestionsStoreViewModel> {
  private final Provider<Store<SuggestionsState, SuggestionsAction>> storeProvider;

  public SuggestionsStoreViewModel_Factory(
      Provider<Store<SuggestionsState, SuggestionsAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public SuggestionsStoreViewModel get() {
    // The store is fetched at get time, not at construction, so a new view model per call sees the
    // provider's current binding.
    return newInstance(storeProvider.get());
  }

  public static SuggestionsStoreViewModel_Factory create(
      Provider<Store<SuggestionsState, SuggestionsAction>> storeProvider) {
    return new SuggestionsStoreViewModel_Factory(storeProvider);
  }

  public static SuggestionsStoreViewModel newInstance(
      Store<SuggestionsState, SuggestionsAction> store) {
    return new SuggestionsStoreViewModel(store);
  }
}
