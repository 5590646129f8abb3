/*
 * Exposes KeyModule.provide() as a Dagger factory of Boolean so that the
 * FrozenOrganizationViewModel class key enters Hilt's view model key set. It holds no state, so
 * create() returns one shared instance, built lazily on first use.
 */
package com.weltera.restriction.organization.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FrozenOrganizationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FrozenOrganizationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FrozenOrganizationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FrozenOrganizationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FrozenOrganizationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
