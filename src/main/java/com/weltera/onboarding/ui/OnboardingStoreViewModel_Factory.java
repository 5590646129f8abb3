/*
 * Dagger factory for OnboardingStoreViewModel, which wraps a Store typed on OnboardingState and
 * OnboardingAction. The store is taken from the provider on each get(), so the factory itself
 * holds no store between calls.
 */
package com.weltera.onboarding.ui;

import com.weltera.komposable.architecture.Store;
import com.weltera.onboarding.domain.OnboardingAction;
import com.weltera.onboarding.domain.OnboardingState;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingStoreViewModel_Factory implements Factory<OnboardingStoreViewModel> {
  private final Provider<Store<OnboardingState, OnboardingAction>> storeProvider;

  public OnboardingStoreViewModel_Factory(
      Provider<Store<OnboardingState, OnboardingAction>> storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public OnboardingStoreViewModel get() {
    return newInstance(storeProvider.get());
  }

  public static OnboardingStoreViewModel_Factory create(
      Provider<Store<OnboardingState, OnboardingAction>> storeProvider) {
    return new OnboardingStoreViewModel_Factory(storeProvider);
  }

  // Direct construction path. The store's generic types must match exactly, since the constructor
  // takes Store<OnboardingState, OnboardingAction>.
  public static OnboardingStoreViewModel newInstance(
      Store<OnboardingState, OnboardingAction> store) {
    return new OnboardingStoreViewModel(store);
  }
}
