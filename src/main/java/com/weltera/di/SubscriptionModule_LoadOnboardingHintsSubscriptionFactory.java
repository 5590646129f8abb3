/*
 * Supplies a Subscription over AppState and AppAction as a Dagger Factory that combines
 * OnboardingStorage, TimeService and a DispatcherProvider. get() resolves all three from their
 * providers in that order and hands them to
 * SubscriptionModule.INSTANCE.loadOnboardingHintsSubscription.
 */
package com.weltera.di;

import time.TimeService;
import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Subscription;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.OnboardingStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionModule_LoadOnboardingHintsSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  /**
   * The constructor stores all three providers unresolved, so a failing provider only shows up
   * when get() runs.
   */
  private final Provider<OnboardingStorage> onboardingStorageProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SubscriptionModule_LoadOnboardingHintsSubscriptionFactory(
      Provider<OnboardingStorage> onboardingStorageProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.onboardingStorageProvider = onboardingStorageProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // Arguments are resolved left to right, so the storage provider is asked first; the module
    // method runs again on every call, with no caching here.
    return loadOnboardingHintsSubscription(onboardingStorageProvider.get(), timeServiceProvider.get(), dispatcherProvider.get());
  }

  public static SubscriptionModule_LoadOnboardingHintsSubscriptionFactory create(
      Provider<OnboardingStorage> onboardingStorageProvider,
      Provider<TimeService> timeServiceProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new SubscriptionModule_LoadOnboardingHintsSubscriptionFactory(onboardingStorageProvider, timeServiceProvider, dispatcherProvider);
  }

  /**
   * Direct entry for callers holding instances; a null from the module method becomes a
   * NullPointerException via checkNotNullFromProvides.
   */
  public static Subscription<AppState, AppAction> loadOnboardingHintsSubscription(
      OnboardingStorage onboardingStorage, TimeService timeService,
      DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadOnboardingHintsSubscription(onboardingStorage, timeService, dispatcherProvider));
  }
}
