/*
 * Builds UserRatingReducer from two effect sources: a SetUserRatingOutcomeEffect.Factory and an
 * UpdateNoInteractionOutcomeEffect. get() resolves both providers and calls newInstance, which
 * passes them to the reducer's constructor. The reducer receives a factory for the outcome effect
 * rather than the effect itself, so no RatingViewOutcome has to be supplied at injection time.
 */
package com.weltera.timer.rating.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRatingReducer_Factory implements Factory<UserRatingReducer> {
  private final Provider<SetUserRatingOutcomeEffect.Factory> setOutcomeEffectProvider;

  private final Provider<UpdateNoInteractionOutcomeEffect> setNoInteractionEffectProvider;

  public UserRatingReducer_Factory(
      Provider<SetUserRatingOutcomeEffect.Factory> setOutcomeEffectProvider,
      Provider<UpdateNoInteractionOutcomeEffect> setNoInteractionEffectProvider) {
    this.setOutcomeEffectProvider = setOutcomeEffectProvider;
    this.setNoInteractionEffectProvider = setNoInteractionEffectProvider;
  }

  @Override
  public UserRatingReducer get() {
    // Both providers are read on every call, so each reducer gets its own effect objects unless
    // those bindings are scoped.
    return newInstance(setOutcomeEffectProvider.get(), setNoInteractionEffectProvider.get());
  }

  public static UserRatingReducer_Factory create(
      Provider<SetUserRatingOutcomeEffect.Factory> setOutcomeEffectProvider,
      Provider<UpdateNoInteractionOutcomeEffect> setNoInteractionEffectProvider) {
    return new UserRatingReducer_Factory(setOutcomeEffectProvider, setNoInteractionEffectProvider);
  }

  public static UserRatingReducer newInstance(SetUserRatingOutcomeEffect.Factory setOutcomeEffect,
      UpdateNoInteractionOutcomeEffect setNoInteractionEffect) {
    return new UserRatingReducer(setOutcomeEffect, setNoInteractionEffect);
  }
}
