/*
 * Supplies the key-set entry for StartEditStoreViewModel as a Dagger Factory of Boolean,
 * delegating to KeyModule.provide.
 */
package com.weltera.timer.startedit.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StartEditStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  // Always returns one shared instance, which is safe because the factory has no state. The holder
  // class defers its creation to the first call.
  public static StartEditStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // Static path that avoids both the factory object and the boxing in get().
  public static boolean provide() {
    return StartEditStoreViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final StartEditStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StartEditStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
