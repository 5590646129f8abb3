/*
 * Builds UpdateNoInteractionOutcomeEffect objects from a UserRatingStorage, a TimeService and a
 * DispatcherProvider. Each dependency is held as a provider and resolved only when get() runs. The
 * results go to newInstance in storage, time, dispatcher order, matching the effect's constructor.
 * create() does the same wiring as the public constructor, and newInstance lets a caller build the
 * effect from objects it already holds.
 */
package com.weltera.timer.rating.domain;

import time.TimeService;
import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.UserRatingStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateNoInteractionOutcomeEffect_Factory implements Factory<UpdateNoInteractionOutcomeEffect> {
  private final Provider<UserRatingStorage> userRatingStorageProvider;

  private final Provider<TimeService> timeServiceProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public UpdateNoInteractionOutcomeEffect_Factory(
      Provider<UserRatingStorage> userRatingStorageProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.userRatingStorageProvider = userRatingStorageProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateNoInteractionOutcomeEffect get() {
    // The three parameter types all differ, so the compiler ties each provider's result to its own
    // constructor position.
    return newInstance(userRatingStorageProvider.get(), timeServiceProvider.get(), dispatcherProvider.get());
  }

  public static UpdateNoInteractionOutcomeEffect_Factory create(
      Provider<UserRatingStorage> userRatingStorageProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new UpdateNoInteractionOutcomeEffect_Factory(userRatingStorageProvider, timeServiceProvider, dispatcherProvider);
  }

  public static UpdateNoInteractionOutcomeEffect newInstance(
      UserRatingStorage userRatingStorage, TimeService timeService,
      DispatcherProvider dispatcherProvider) {
    return new UpdateNoInteractionOutcomeEffect(userRatingStorage, timeService, dispatcherProvider);
  }
}
