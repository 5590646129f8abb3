/*
 * Exposes KeyModule.provide() of FavoritesStoreViewModel_HiltModules as a Factory<Boolean>, so
 * get() always yields true. create() returns a single instance from InstanceHolder, which the JVM
 * initializes once, on first use, through thread-safe class initialization.
 */
package com.weltera.timer.favorite.list.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoritesStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FavoritesStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FavoritesStoreViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FavoritesStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoritesStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
