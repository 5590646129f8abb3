/*
 * Dagger factory for MarkRouteAsVisitedEffect.Factory, combining a DispatcherProvider with an
 * OnboardingStorage: the same pair, in the same order, as the hint-as-seen effect factory. Nothing
 * is cached. Both providers are stored untouched, and each get() resolves them again before
 * delegating to newInstance().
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
public final class MarkRouteAsVisitedEffect_Factory_Factory implements Factory<MarkRouteAsVisitedEffect.Factory> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<OnboardingStorage> onboardingStorageProvider;

  public MarkRouteAsVisitedEffect_Factory_Factory(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<OnboardingStorage> onboardingStorageProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.onboardingStorageProvider = onboardingStorageProvider;
  }

  @Override
  public MarkRouteAsVisitedEffect.Factory get() {
    // The dispatcher is resolved first and the storage second; an exception from either aborts the
    // build and no factory is returned.
    return newInstance(dispatcherProvider.get(), onboardingStorageProvider.get());
  }

  public static MarkRouteAsVisitedEffect_Factory_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<OnboardingStorage> onboardingStorageProvider) {
    return new MarkRouteAsVisitedEffect_Factory_Factory(dispatcherProvider, onboardingStorageProvider);
  }

  // Builds the target directly, skipping providers entirely.
  public static MarkRouteAsVisitedEffect.Factory newInstance(
      DispatcherProvider dispatcherProvider, OnboardingStorage onboardingStorage) {
    return new MarkRouteAsVisitedEffect.Factory(dispatcherProvider, onboardingStorage);
  }
}
