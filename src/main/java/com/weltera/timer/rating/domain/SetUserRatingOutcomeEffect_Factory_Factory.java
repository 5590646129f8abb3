/*
 * Builds the nested SetUserRatingOutcomeEffect.Factory from a UserRatingStorage and a
 * DispatcherProvider. It needs no RatingViewOutcome provider, because the nested Factory's
 * constructor takes only these two dependencies. get() resolves both providers and passes them to
 * newInstance, and create() wraps the providers in a new instance of this class.
 */
package com.weltera.timer.rating.domain;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.repository.interfaces.UserRatingStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetUserRatingOutcomeEffect_Factory_Factory implements Factory<SetUserRatingOutcomeEffect.Factory> {
  private final Provider<UserRatingStorage> userRatingStorageProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SetUserRatingOutcomeEffect_Factory_Factory(
      Provider<UserRatingStorage> userRatingStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.userRatingStorageProvider = userRatingStorageProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SetUserRatingOutcomeEffect.Factory get() {
    // Each call returns a new SetUserRatingOutcomeEffect.Factory built from the storage and
    // dispatcher the providers give at that moment.
    return newInstance(userRatingStorageProvider.get(), dispatcherProvider.get());
  }

  public static SetUserRatingOutcomeEffect_Factory_Factory create(
      Provider<UserRatingStorage> userRatingStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SetUserRatingOutcomeEffect_Factory_Factory(userRatingStorageProvider, dispatcherProvider);
  }

  public static SetUserRatingOutcomeEffect.Factory newInstance(
      UserRatingStorage userRatingStorage, DispatcherProvider dispatcherProvider) {
    return new SetUserRatingOutcomeEffect.Factory(userRatingStorage, dispatcherProvider);
  }
}
