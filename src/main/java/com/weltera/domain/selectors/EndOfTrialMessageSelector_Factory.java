/*
 * Builds EndOfTrialMessageSelector objects from four dependencies: a TimeService, a
 * LastTimeUsageStore, an OnboardingStorage and a DispatcherProvider. The constructor and create
 * only store the providers. get resolves all four in constructor order and passes them through
 * newInstance. Callers that already hold the values can call newInstance directly.
 */
package com.weltera.domain.selectors;

import time.TimeService;
import com.weltera.common.storage.LastTimeUsageStore;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.OnboardingStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EndOfTrialMessageSelector_Factory implements Factory<EndOfTrialMessageSelector> {
  private final Provider<TimeService> timeServiceProvider;

  private final Provider<LastTimeUsageStore> lastTimeUsageStoreProvider;

  private final Provider<OnboardingStorage> onboardingStorageProvider;

  /**
   * A provider whose value is itself a DispatcherProvider. That value becomes the selector's last
   * constructor argument.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public EndOfTrialMessageSelector_Factory(Provider<TimeService> timeServiceProvider,
      Provider<LastTimeUsageStore> lastTimeUsageStoreProvider,
      Provider<OnboardingStorage> onboardingStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.timeServiceProvider = timeServiceProvider;
    this.lastTimeUsageStoreProvider = lastTimeUsageStoreProvider;
    this.onboardingStorageProvider = onboardingStorageProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Nothing is cached here. Every call resolves all four providers and returns a new selector, so
   * any sharing comes from how those providers are set up.
   */
  @Override
  public EndOfTrialMessageSelector get() {
    return newInstance(timeServiceProvider.get(), lastTimeUsageStoreProvider.get(), onboardingStorageProvider.get(), dispatcherProvider.get());
  }

  public static EndOfTrialMessageSelector_Factory create(
      Provider<TimeService> timeServiceProvider,
      Provider<LastTimeUsageStore> lastTimeUsageStoreProvider,
      Provider<OnboardingStorage> onboardingStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new EndOfTrialMessageSelector_Factory(timeServiceProvider, lastTimeUsageStoreProvider, onboardingStorageProvider, dispatcherProvider);
  }

  /**
   * The argument order follows the selector constructor. All four types differ, so a wrong order
   * fails to compile instead of sending a value to the wrong parameter.
   */
  public static EndOfTrialMessageSelector newInstance(TimeService timeService,
      LastTimeUsageStore lastTimeUsageStore, OnboardingStorage onboardingStorage,
      DispatcherProvider dispatcherProvider) {
    return new EndOfTrialMessageSelector(timeService, lastTimeUsageStore, onboardingStorage, dispatcherProvider);
  }
}
