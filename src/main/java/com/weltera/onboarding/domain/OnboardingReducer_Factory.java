/*
 * Dagger factory for OnboardingReducer, whose only dependency is a
 * MarkOnboardingHintAsSeenEffect.Factory, the type produced by
 * MarkOnboardingHintAsSeenEffect_Factory_Factory.
 */
package com.weltera.onboarding.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingReducer_Factory implements Factory<OnboardingReducer> {
  // Holds a provider of the effect factory rather than the factory itself, so the effect factory
  // is resolved only when get() runs.
  private final Provider<MarkOnboardingHintAsSeenEffect.Factory> markOnboardingHintAsSeenEffectFactoryProvider;

  public OnboardingReducer_Factory(
      Provider<MarkOnboardingHintAsSeenEffect.Factory> markOnboardingHintAsSeenEffectFactoryProvider) {
    this.markOnboardingHintAsSeenEffectFactoryProvider = markOnboardingHintAsSeenEffectFactoryProvider;
  }

  @Override
  public OnboardingReducer get() {
    // Each call resolves the effect factory and builds a fresh reducer around it.
    return newInstance(markOnboardingHintAsSeenEffectFactoryProvider.get());
  }

  public static OnboardingReducer_Factory create(
      Provider<MarkOnboardingHintAsSeenEffect.Factory> markOnboardingHintAsSeenEffectFactoryProvider) {
    return new OnboardingReducer_Factory(markOnboardingHintAsSeenEffectFactoryProvider);
  }

  public static OnboardingReducer newInstance(
      MarkOnboardingHintAsSeenEffect.Factory markOnboardingHintAsSeenEffectFactory) {
    return new OnboardingReducer(markOnboardingHintAsSeenEffectFactory);
  }
}
