/*
 * Builds SetUserRatingOutcomeEffect objects from three dependencies: a RatingViewOutcome, a
 * UserRatingStorage and a DispatcherProvider. The constructor keeps one provider for each. get()
 * asks all three providers and hands the results to newInstance, which passes them to the effect's
 * constructor in outcome, storage, dispatcher order. create() is a static shortcut to the
 * constructor.
 */
package com.weltera.timer.rating.domain;

import com.weltera.komposable.scope.DispatcherProvider;
import com.weltera.models.userfeedback.RatingViewOutcome;
import com.weltera.repository.interfaces.UserRatingStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetUserRatingOutcomeEffect_Factory implements Factory<SetUserRatingOutcomeEffect> {
  private final Provider<RatingViewOutcome> outcomeProvider;

  private final Provider<UserRatingStorage> userRatingStorageProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public SetUserRatingOutcomeEffect_Factory(Provider<RatingViewOutcome> outcomeProvider,
      Provider<UserRatingStorage> userRatingStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.outcomeProvider = outcomeProvider;
    this.userRatingStorageProvider = userRatingStorageProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SetUserRatingOutcomeEffect get() {
    // Each get() builds a new effect from whatever the three providers return at that moment,
    // including the current outcome.
    return newInstance(outcomeProvider.get(), userRatingStorageProvider.get(), dispatcherProvider.get());
  }

  public static SetUserRatingOutcomeEffect_Factory create(
      Provider<RatingViewOutcome> outcomeProvider,
      Provider<UserRatingStorage> userRatingStorageProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new SetUserRatingOutcomeEffect_Factory(outcomeProvider, userRatingStorageProvider, dispatcherProvider);
  }

  public static SetUserRatingOutcomeEffect newInstance(RatingViewOutcome outcome,
      UserRatingStorage userRatingStorage, DispatcherProvider dispatcherProvider) {
    return new SetUserRatingOutcomeEffect(outcome, userRatingStorage, dispatcherProvider);
  }
}
