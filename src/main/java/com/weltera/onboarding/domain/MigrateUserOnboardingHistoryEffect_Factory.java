/*
 * Dagger factory that builds MigrateUserOnboardingHistoryEffect instances, each from an
 * OnboardingStorage and a DispatcherProvider resolved at get() time. Unlike the two onboarding
 * effect factories beside it, this one takes the storage first and the dispatcher second.
 */
package com.weltera.onboarding.domain;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.OnboardingStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MigrateUserOnboardingHistoryEffect_Factory implements Factory<MigrateUserOnboardingHistoryEffect> {
  private final Provider<OnboardingStorage> onboardingStorageProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public MigrateUserOnboardingHistoryEffect_Factory(
      Provider<OnboardingStorage> onboardingStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.onboardingStorageProvider = onboardingStorageProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MigrateUserOnboardingHistoryEffect get() {
    // The storage is resolved before the dispatcher, and every call yields a new effect object.
    return newInstance(onboardingStorageProvider.get(), dispatcherProvider.get());
  }

  public static MigrateUserOnboardingHistoryEffect_Factory create(
      Provider<OnboardingStorage> onboardingStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new MigrateUserOnboardingHistoryEffect_Factory(onboardingStorageProvider, dispatcherProvider);
  }

  // Parameter order is storage then dispatcher, matching the constructor; swapping them would not
  // compile, since the two types differ.
  public static MigrateUserOnboardingHistoryEffect newInstance(
      OnboardingStorage onboardingStorage, DispatcherProvider dispatcherProvider) {
    return new MigrateUserOnboardingHistoryEffect(onboardingStorage, dispatcherProvider);
  }
}
