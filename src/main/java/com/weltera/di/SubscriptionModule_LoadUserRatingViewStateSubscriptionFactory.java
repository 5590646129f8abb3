/*
 * Supplies a Subscription over AppState and AppAction as a Dagger Factory that gathers four
 * dependencies: UserRatingStorage, UsageTrackingStorage, TimeService and a DispatcherProvider. It
 * passes them in that order to SubscriptionModule.INSTANCE.loadUserRatingViewStateSubscription.
 * Each dependency stays behind its Provider until get() runs, and a null result from the module is
 * rejected rather than returned.
 */
package com.weltera.di;

import time.TimeService;
import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Subscription;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.UsageTrackingStorage;
import com.weltera.repository.interfaces.UserRatingStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionModule_LoadUserRatingViewStateSubscriptionFactory implements Factory<Subscription<AppState, AppAction>> {
  /**
   * The constructor stores all four providers unresolved; none is queried until get().
   */
  private final Provider<UserRatingStorage> userRatingStorageProvider;

  private final Provider<UsageTrackingStorage> usageTrackingStorageProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SubscriptionModule_LoadUserRatingViewStateSubscriptionFactory(
      Provider<UserRatingStorage> userRatingStorageProvider,
      Provider<UsageTrackingStorage> usageTrackingStorageProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.userRatingStorageProvider = userRatingStorageProvider;
    this.usageTrackingStorageProvider = usageTrackingStorageProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Subscription<AppState, AppAction> get() {
    // Arguments resolve left to right, so userRatingStorageProvider is asked first and
    // dispatcherProvider last; a provider that throws stops the later ones from being queried.
    return loadUserRatingViewStateSubscription(userRatingStorageProvider.get(), usageTrackingStorageProvider.get(), timeServiceProvider.get(), dispatcherProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static SubscriptionModule_LoadUserRatingViewStateSubscriptionFactory create(
      Provider<UserRatingStorage> userRatingStorageProvider,
      Provider<UsageTrackingStorage> usageTrackingStorageProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SubscriptionModule_LoadUserRatingViewStateSubscriptionFactory(userRatingStorageProvider, usageTrackingStorageProvider, timeServiceProvider, dispatcherProvider);
  }

  /**
   * For callers with ready instances; checkNotNullFromProvides throws NullPointerException if the
   * module method returns null.
   */
  public static Subscription<AppState, AppAction> loadUserRatingViewStateSubscription(
      UserRatingStorage userRatingStorage, UsageTrackingStorage usageTrackingStorage,
      TimeService timeService, DispatcherProvider dispatcherProvider) {
    return Preconditions.checkNotNullFromProvides(SubscriptionModule.INSTANCE.loadUserRatingViewStateSubscription(userRatingStorage, usageTrackingStorage, timeService, dispatcherProvider));
  }
}
