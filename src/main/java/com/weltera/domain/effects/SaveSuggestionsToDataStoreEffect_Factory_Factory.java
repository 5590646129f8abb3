/*
 * Builds a SaveSuggestionsToDataStoreEffect.Factory from a preferences DataStore and an Android
 * Context. The constructor only stores the two providers. get() resolves them in that order and
 * passes the results to newInstance, which calls the Factory constructor directly. No null check
 * is applied to the result, because a constructor call cannot yield null.
 */
package com.weltera.domain.effects;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveSuggestionsToDataStoreEffect_Factory_Factory implements Factory<SaveSuggestionsToDataStoreEffect.Factory> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<Context> contextProvider;

  public SaveSuggestionsToDataStoreEffect_Factory_Factory(
      Provider<DataStore<Preferences>> dataStoreProvider, Provider<Context> contextProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SaveSuggestionsToDataStoreEffect.Factory get() {
    // Both providers are asked again on every call, so whether the same DataStore object is reused
    // depends on that binding's scope, not on this class.
    return newInstance(dataStoreProvider.get(), contextProvider.get());
  }

  public static SaveSuggestionsToDataStoreEffect_Factory_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider, Provider<Context> contextProvider) {
    return new SaveSuggestionsToDataStoreEffect_Factory_Factory(dataStoreProvider, contextProvider);
  }

  public static SaveSuggestionsToDataStoreEffect.Factory newInstance(
      DataStore<Preferences> dataStore, Context context) {
    return new SaveSuggestionsToDataStoreEffect.Factory(dataStore, context);
  }
}
