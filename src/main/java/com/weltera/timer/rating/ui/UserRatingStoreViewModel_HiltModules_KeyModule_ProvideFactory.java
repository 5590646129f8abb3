/*
 * Exposes KeyModule's boolean entry as a Dagger Factory through a single shared instance returned
 * by create(). get() boxes the result of provide(), which forwards to
 * UserRatingStoreViewModel_HiltModules.KeyModule.provide().
 */
package com.weltera.timer.rating.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserRatingStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserRatingStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserRatingStoreViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class once, on the first call to create(), so every caller
   * gets the same INSTANCE.
   */
  private static final class InstanceHolder {
    private static final UserRatingStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserRatingStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
