/*
 * Builds SuggestionsWidgetViewFactory objects from two providers. get pulls an ApiTokenStorage and
 * a DataStore and passes them, in that order, to newInstance, which calls the constructor. create
 * wraps a pair of providers in a new factory, and newInstance can also be called directly with
 * values already in hand.
 */
package com.weltera.widgets.suggestions;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.weltera.api.ApiTokenStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestionsWidgetViewFactory_Factory implements Factory<SuggestionsWidgetViewFactory> {
  private final Provider<ApiTokenStorage> apiTokenStorageProvider;

  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public SuggestionsWidgetViewFactory_Factory(Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.apiTokenStorageProvider = apiTokenStorageProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public SuggestionsWidgetViewFactory get() {
    // Each get call constructs a new view factory; nothing is cached here.
    return newInstance(apiTokenStorageProvider.get(), dataStoreProvider.get());
  }

  public static SuggestionsWidgetViewFactory_Factory create(
      Provider<ApiTokenStorage> apiTokenStorageProvider,
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new SuggestionsWidgetViewFactory_Factory(apiTokenStorageProvider, dataStoreProvider);
  }

  public static SuggestionsWidgetViewFactory newInstance(ApiTokenStorage apiTokenStorage,
      DataStore<Preferences> dataStore) {
    return new SuggestionsWidgetViewFactory(apiTokenStorage, dataStore);
  }
}
