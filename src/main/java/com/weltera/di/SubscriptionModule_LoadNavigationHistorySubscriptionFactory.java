/*
 * Supplies a Subscription<AppState, AppAction> from
 * SubscriptionModule.INSTANCE.loadNavigationHistorySubscription, which receives an
 * OnboardingStorage and a DispatcherProvider. get() resolves both providers and goes through the
 * static method, so use through the factory and direct static use share one module call and one
 * null check.
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Subscription;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.OnboardingStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionModule_LoadNavigationHistorySubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  private final Provider<OnboardingStorage> onboardingStorageProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SubscriptionModule_LoadNavigationHistorySubscriptionFactory(
      Provider<OnboardingStorage> onboardingStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    // Only providers are stored, so building the factory resolves neither dependency.
    this.onboardingStorageProvider = onboardingStorageProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // The onboarding storage is resolved before the dispatcher, in parameter order, on every call.
    return loadNavigationHistorySubscription(onboardingStorageProvider.get(), dispatcherProvider.get());
  }

  public static SubscriptionModule_LoadNavigationHistorySubscriptionFactory create(
      Provider<OnboardingStorage> onboardingStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SubscriptionModule_LoadNavigationHistorySubscriptionFactory(onboardingStorageProvider, dispatcherProvider);
  }

  public static Subscription<AppState, AppAction> loadNavigationHistorySubscription(
      OnboardingStorage onboardingStorage, DispatcherProvider dispatcherProvider) {
    // A null result from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadNavigationHistorySubscription(onboardingStorage, dispatcherProvider));
  }
}
