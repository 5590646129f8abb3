/*
 * Passes an inner reducer of AppState and AppAction to the module's accessRestrictionReducer and
 * returns the reducer it builds. That reducer has the same types, so it fits anywhere the inner
 * one does.
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Reducer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReducerModule_AccessRestrictionReducerFactory implements Factory<Reducer<AppState, AppAction>> {
  private final Provider<Reducer<AppState, AppAction>> innerReducerProvider;

  public ReducerModule_AccessRestrictionReducerFactory(
      Provider<Reducer<AppState, AppAction>> innerReducerProvider) {
    this.innerReducerProvider = innerReducerProvider;
  }

  @Override
  public Reducer<AppState, AppAction> get() {
    // The inner reducer is resolved at call time, so each get() builds on whatever that provider
    // yields at that moment.
    return accessRestrictionReducer(innerReducerProvider.get());
  }

  public static ReducerModule_AccessRestrictionReducerFactory create(
      Provider<Reducer<AppState, AppAction>> innerReducerProvider) {
    return new ReducerModule_AccessRestrictionReducerFactory(innerReducerProvider);
  }

  public static Reducer<AppState, AppAction> accessRestrictionReducer(
      Reducer<AppState, AppAction> innerReducer) {
    // A null from the module throws here instead of being returned.
    return Preconditions.checkNotNullFromProvides(ReducerModule.INSTANCE.accessRestrictionReducer(innerReducer));
  }
}
