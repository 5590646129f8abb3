/*
 * Exposes KeyModule.provide() as a Factory<Boolean>: get() autoboxes the primitive result, which
 * the module returns as true, and create() hands out one shared instance held in a lazily loaded
 * holder class.
 */
package com.weltera.timer.suggestions.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SuggestionsStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SuggestionsStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SuggestionsStoreViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SuggestionsStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SuggestionsStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
