/*
 * Supplies the key-set entry for CreateFavoriteStoreViewModel. get and provide both return the
 * value of KeyModule.provide, and create hands out one shared instance because the factory holds
 * no state.
 */
package com.weltera.timer.favorite.create.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless provider of the view model key string, so one shared instance is enough.
 */
public final class CreateFavoriteStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CreateFavoriteStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Fails fast if the module method ever returns null.
    return CreateFavoriteStoreViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class defers creating the singleton until create is first called.
   */
  private static final class InstanceHolder {
    private static final CreateFavoriteStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreateFavoriteStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
