/*
 * Supplies the boolean from KeyModule.provide(), whose true value enters the view-model key set
 * under TorveRioStoreViewModel's class key; one factory object, created on the first create(),
 * serves all callers.
 */
package com.weltera.calendar.torverio.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TorveRioStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result into the Boolean that Factory returns.
    return provide();
  }

  public static TorveRioStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TorveRioStoreViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TorveRioStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TorveRioStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
