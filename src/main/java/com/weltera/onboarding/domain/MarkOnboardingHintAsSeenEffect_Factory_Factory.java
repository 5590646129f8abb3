/*
 * Dagger factory that produces MarkOnboardingHintAsSeenEffect.Factory objects from a
 * DispatcherProvider and an OnboardingStorage. The two providers are kept as given to the
 * constructor or create(), resolved afresh on each get(), and passed to newInstance(), which calls
 * the target constructor directly.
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
public final class MarkOnboardingHintAsSeenEffect_Factory_Factory implements Factory<MarkOnboardingHintAsSeenEffect.Factory> {
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<OnboardingStorage> onboardingStorageProvider;

  public MarkOnboardingHintAsSeenEffect_Factory_Factory(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<OnboardingStorage> onboardingStorageProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.onboardingStorageProvider = onboardingStorageProvider;
  }

  @Override
  public MarkOnboardingHintAsSeenEffect.Factory get() {
    // Resolves the dispatcher before the storage, following Java's left-to-right argument order;
    // if the first provider throws, the second is never asked.
    return newInstance(dispatcherProvider.get(), onboardingStorageProvider.get());
  }

  public static MarkOnboardingHintAsSeenEffect_Factory_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<OnboardingStorage> onboardingStorageProvider) {
    return new MarkOnboardingHintAsSeenEffect_Factory_Factory(dispatcherProvider, onboardingStorageProvider);
  }

  // Also usable directly, without any provider.
  public static MarkOnboardingHintAsSeenEffect.Factory newInstance(
      DispatcherProvider dispatcherProvider, OnboardingStorage onboardingStorage) {
    return new MarkOnboardingHintAsSeenEffect.Factory(dispatcherProvider, onboardingStorage);
  }
}
