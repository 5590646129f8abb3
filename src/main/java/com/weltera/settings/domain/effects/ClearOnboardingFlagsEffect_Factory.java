/*
 * Supplies ClearOnboardingFlagsEffect instances backed by an onboarding storage. create wraps the
 * provider in a factory, get reads the provider and forwards to newInstance, and newInstance is
 * the only place here that calls the effect constructor.
 */
package com.weltera.settings.domain.effects;

import com.weltera.repository.interfaces.OnboardingStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearOnboardingFlagsEffect_Factory implements Factory<ClearOnboardingFlagsEffect> {
  private final Provider<OnboardingStorage> onboardingStorageProvider;

  public ClearOnboardingFlagsEffect_Factory(Provider<OnboardingStorage> onboardingStorageProvider) {
    this.onboardingStorageProvider = onboardingStorageProvider;
  }

  @Override
  public ClearOnboardingFlagsEffect get() {
    // The provider is queried on each get, so no storage is cached in this factory.
    return newInstance(onboardingStorageProvider.get());
  }

  public static ClearOnboardingFlagsEffect_Factory create(
      Provider<OnboardingStorage> onboardingStorageProvider) {
    return new ClearOnboardingFlagsEffect_Factory(onboardingStorageProvider);
  }

  public static ClearOnboardingFlagsEffect newInstance(OnboardingStorage onboardingStorage) {
    return new ClearOnboardingFlagsEffect(onboardingStorage);
  }
}
