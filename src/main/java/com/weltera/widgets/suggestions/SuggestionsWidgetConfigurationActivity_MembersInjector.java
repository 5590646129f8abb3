/*
 * Sets the dataStore field of a SuggestionsWidgetConfigurationActivity from a DataStore provider.
 * The constructor or create stores the provider. Each injectMembers call then asks the provider
 * for a store and writes it into the given instance through the static injectDataStore.
 */
package com.weltera.widgets.suggestions;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SuggestionsWidgetConfigurationActivity_MembersInjector implements MembersInjector<SuggestionsWidgetConfigurationActivity> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public SuggestionsWidgetConfigurationActivity_MembersInjector(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<SuggestionsWidgetConfigurationActivity> create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new SuggestionsWidgetConfigurationActivity_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(SuggestionsWidgetConfigurationActivity instance) {
    // The provider is queried on every injection, so whether two activities share one store
    // depends on how that provider is bound.
    injectDataStore(instance, dataStoreProvider.get());
  }

  @InjectedFieldSignature("com.weltera.widgets.suggestions.SuggestionsWidgetConfigurationActivity.dataStore")
  public static void injectDataStore(SuggestionsWidgetConfigurationActivity instance,
      DataStore<Preferences> dataStore) {
    // The field is assigned directly from this class, so dataStore on the activity must not be
    // private.
    instance.dataStore = dataStore;
  }
}
