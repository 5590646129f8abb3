/*
 * Wraps KeyModule.provide(), which always returns true, as a stateless Dagger factory.
 */
package com.weltera.onboarding.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingStoreViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true returned by provide().
    return provide();
  }

  public static OnboardingStoreViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnboardingStoreViewModel_HiltModules.KeyModule.provide();
  }

  // The holder defers building the shared instance until create() first touches it, and class
  // initialization runs only once.
  private static final class InstanceHolder {
    private static final OnboardingStoreViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardingStoreViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
