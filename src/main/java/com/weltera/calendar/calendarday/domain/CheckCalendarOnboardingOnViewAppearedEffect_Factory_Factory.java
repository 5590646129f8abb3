/*
 * Creates the nested Factory of CheckCalendarOnboardingOnViewAppearedEffect from an
 * OnboardingStorage and a DispatcherProvider. get() resolves both providers and passes them to
 * newInstance. The resulting factory has the type that CalendarDayReducer_Factory requests as its
 * second dependency.
 */
package com.weltera.calendar.calendarday.domain;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.OnboardingStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckCalendarOnboardingOnViewAppearedEffect_Factory_Factory implements Factory<CheckCalendarOnboardingOnViewAppearedEffect.Factory> {
  private final Provider<OnboardingStorage> onboardingStorageProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public CheckCalendarOnboardingOnViewAppearedEffect_Factory_Factory(
      Provider<OnboardingStorage> onboardingStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.onboardingStorageProvider = onboardingStorageProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CheckCalendarOnboardingOnViewAppearedEffect.Factory get() {
    // Storage is resolved before the dispatcher provider, matching the parameter order of
    // newInstance.
    return newInstance(onboardingStorageProvider.get(), dispatcherProvider.get());
  }

  public static CheckCalendarOnboardingOnViewAppearedEffect_Factory_Factory create(
      Provider<OnboardingStorage> onboardingStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new CheckCalendarOnboardingOnViewAppearedEffect_Factory_Factory(onboardingStorageProvider, dispatcherProvider);
  }

  public static CheckCalendarOnboardingOnViewAppearedEffect.Factory newInstance(
      OnboardingStorage onboardingStorage, DispatcherProvider dispatcherProvider) {
    // Constructs the nested Factory class, not the effect itself. Each call returns a new factory.
    return new CheckCalendarOnboardingOnViewAppearedEffect.Factory(onboardingStorage, dispatcherProvider);
  }
}
