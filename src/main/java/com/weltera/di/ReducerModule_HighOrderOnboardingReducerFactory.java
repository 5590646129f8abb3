/*
 * Passes an inner reducer of AppState and AppAction, together with a
 * MarkRouteAsVisitedEffect.Factory, to the module's highOrderOnboardingReducer and returns the
 * reducer of the same types that it builds. get() resolves the inner reducer first and the effect
 * factory second, then delegates through the static method. Nothing is kept between calls.
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Reducer;
import com.weltera.onboarding.domain.MarkRouteAsVisitedEffect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReducerModule_HighOrderOnboardingReducerFactory implements Factory<Reducer<AppState, AppAction>> {
  private final Provider<Reducer<AppState, AppAction>> innerReducerProvider;

  /**
   * Provides the effect's nested Factory type rather than the effect itself.
   */
  private final Provider<MarkRouteAsVisitedEffect.Factory> markRouteAsVisitedEffectProvider;

  public ReducerModule_HighOrderOnboardingReducerFactory(
      Provider<Reducer<AppState, AppAction>> innerReducerProvider,
      Provider<MarkRouteAsVisitedEffect.Factory> markRouteAsVisitedEffectProvider) {
    this.innerReducerProvider = innerReducerProvider;
    this.markRouteAsVisitedEffectProvider = markRouteAsVisitedEffectProvider;
  }

  @Override
  public Reducer<AppState, AppAction> get() {
    return highOrderOnboardingReducer(innerReducerProvider.get(), markRouteAsVisitedEffectProvider.get());
  }

  public static ReducerModule_HighOrderOnboardingReducerFactory create(
      Provider<Reducer<AppState, AppAction>> innerReducerProvider,
      Provider<MarkRouteAsVisitedEffect.Factory> markRouteAsVisitedEffectProvider) {
    return new ReducerModule_HighOrderOnboardingReducerFactory(innerReducerProvider, markRouteAsVisitedEffectProvider);
  }

  public static Reducer<AppState, AppAction> highOrderOnboardingReducer(
      Reducer<AppState, AppAction> innerReducer,
      MarkRouteAsVisitedEffect.Factory markRouteAsVisitedEffectFactory) {
    // A null from the module is turned into an exception here, so get() never returns null.
    return Preconditions.checkNotNullFromProvides(ReducerModule.INSTANCE.highOrderOnboardingReducer(innerReducer, markRouteAsVisitedEffectFactory));
  }
}
