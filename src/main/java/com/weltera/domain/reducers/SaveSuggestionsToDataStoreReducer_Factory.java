/*
 * Builds SaveSuggestionsToDataStoreReducer objects. Each one receives a
 * SaveSuggestionsToDataStoreEffect.Factory that is resolved from a provider when get is called.
 */
package com.weltera.domain.reducers;

import com.weltera.domain.effects.SaveSuggestionsToDataStoreEffect;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveSuggestionsToDataStoreReducer_Factory implements Factory<SaveSuggestionsToDataStoreReducer> {
  /**
   * Holds a provider of the effect's Factory type, so each reducer receives a factory for effects
   * rather than a single prepared effect.
   */
  private final Provider<SaveSuggestionsToDataStoreEffect.Factory> saveSuggestionsToDataStoreProvider;

  public SaveSuggestionsToDataStoreReducer_Factory(
      Provider<SaveSuggestionsToDataStoreEffect.Factory> saveSuggestionsToDataStoreProvider) {
    this.saveSuggestionsToDataStoreProvider = saveSuggestionsToDataStoreProvider;
  }

  @Override
  public SaveSuggestionsToDataStoreReducer get() {
    // Resolves the provider anew for each reducer it returns.
    return newInstance(saveSuggestionsToDataStoreProvider.get());
  }

  public static SaveSuggestionsToDataStoreReducer_Factory create(
      Provider<SaveSuggestionsToDataStoreEffect.Factory> saveSuggestionsToDataStoreProvider) {
    return new SaveSuggestionsToDataStoreReducer_Factory(saveSuggestionsToDataStoreProvider);
  }

  /**
   * Receives an already resolved SaveSuggestionsToDataStoreEffect.Factory, not a Provider, despite
   * the parameter's name, and passes it unchanged to the reducer constructor.
   */
  public static SaveSuggestionsToDataStoreReducer newInstance(
      SaveSuggestionsToDataStoreEffect.Factory saveSuggestionsToDataStoreProvider) {
    return new SaveSuggestionsToDataStoreReducer(saveSuggestionsToDataStoreProvider);
  }
}
