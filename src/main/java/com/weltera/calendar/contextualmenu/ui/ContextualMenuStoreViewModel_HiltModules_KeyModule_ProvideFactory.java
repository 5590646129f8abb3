/*
 * Exposes KeyModule's constant true, the key-set entry for ContextualMenuStoreViewModel, through
 * the Factory interface, with get() and provide() both delegating to KeyModule.provide(). create()
 * hands out one shared instance kept in a nested holder class, which the JVM initializes only on
 * first access.
 */
package com.weltera.calendar.contextualmenu.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextualMenuStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ContextualMenuStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ContextualMenuStoreViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ContextualMenuStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContextualMenuStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
