/*
 * Fills the dataStore field of a TimerWidgetConfigurationActivity. The constructor or create keeps
 * the provider, and each injectMembers call takes one store from it and writes it through the
 * static injectDataStore.
 */
package com.weltera.widgets.timer;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TimerWidgetConfigurationActivity_MembersInjector implements MembersInjector<TimerWidgetConfigurationActivity> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public TimerWidgetConfigurationActivity_MembersInjector(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  public static MembersInjector<TimerWidgetConfigurationActivity> create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new TimerWidgetConfigurationActivity_MembersInjector(dataStoreProvider);
  }

  @Override
  public void injectMembers(TimerWidgetConfigurationActivity instance) {
    // The store is fetched at injection time, not when this injector is built.
    injectDataStore(instance, dataStoreProvider.get());
  }

  @InjectedFieldSignature("com.weltera.widgets.timer.TimerWidgetConfigurationActivity.dataStore")
  public static void injectDataStore(TimerWidgetConfigurationActivity instance,
      DataStore<Preferences> dataStore) {
    // Direct assignment from this package, so the activity field cannot be private.
    instance.dataStore = dataStore;
  }
}
