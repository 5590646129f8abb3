/*
 * Writes a DataStore into a SuggestionsWidgetRemoteViewsService. The constructor or create keeps
 * the provider. Each injectMembers call takes a fresh value from that provider and assigns it to
 * the service's dataStore field.
 */
package com.weltera.widgets.suggestions;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SuggestionsWidgetRemoteViewsService_MembersInjector implements MembersInjector<SuggestionsWidgetRemoteViewsService> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public SuggestionsWidgetRemoteViewsService_MembersInjector(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<SuggestionsWidgetRemoteViewsService> create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new SuggestionsWidgetRemoteViewsService_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(SuggestionsWidgetRemoteViewsService instance) {
    // One get per injection, so the service receives whatever instance the provider's binding
    // yields at that moment.
    injectDataStore(instance, dataStoreProvider.get());
  }

  @InjectedFieldSignature("com.weltera.widgets.suggestions.SuggestionsWidgetRemoteViewsService.dataStore")
  public static void injectDataStore(SuggestionsWidgetRemoteViewsService instance,
      DataStore<Preferences> dataStore) {
    // A direct field write, which requires that the service's dataStore field be visible in this
    // package.
    instance.dataStore = dataStore;
  }
}
