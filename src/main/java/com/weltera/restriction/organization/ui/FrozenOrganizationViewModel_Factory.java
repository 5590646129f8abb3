/*
 * Builds FrozenOrganizationViewModel objects for Dagger from a provided store of
 * frozen-organization state and actions. The factory keeps only the store provider. Each get()
 * asks that provider for a store and passes it through newInstance(), which is also the direct
 * route when a store is already in hand.
 */
package com.weltera.restriction.organization.ui;

import com.weltera.komposable.architecture.Store;
import com.weltera.restriction.organization.domain.FrozenOrganizationAction;
import com.weltera.restriction.organization.domain.FrozenOrganizationState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FrozenOrganizationViewModel_Factory implements Factory<FrozenOrganizationViewModel> {
  private final Provider<Store<FrozenOrganizationState, FrozenOrganizationAction>> storeProvider;

  public FrozenOrganizationViewModel_Factory(
      Provider<Store<FrozenOrganizationState, FrozenOrganizationAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public FrozenOrganizationViewModel get() {
    // Each call makes a new view model. Whether successive view models share one store depends on
    // how the provider is scoped, not on this factory.
    return newInstance(storeProvider.get());
  }

  public static FrozenOrganizationViewModel_Factory create(
      Provider<Store<FrozenOrganizationState, FrozenOrganizationAction>> storeProvider) {
    return new FrozenOrganizationViewModel_Factory(storeProvider);
  }

  public static FrozenOrganizationViewModel newInstance(
      Store<FrozenOrganizationState, FrozenOrganizationAction> store) {
    return new FrozenOrganizationViewModel(store);
  }
}
