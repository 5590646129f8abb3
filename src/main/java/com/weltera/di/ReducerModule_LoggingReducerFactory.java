/*
 * Supplies the app's Reducer<AppState, AppAction> by taking an inner reducer and a version-name
 * string from two providers and passing them to ReducerModule.INSTANCE.loggingReducer. The
 * instance get() and the static loggingReducer follow one path, so both apply the same non-null
 * check to the module's result.
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Reducer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReducerModule_LoggingReducerFactory implements Factory<Reducer<AppState, AppAction>> {
  private final Provider<Reducer<AppState, AppAction>> innerReducerProvider;

  private final Provider<String> appVersionNameProvider;

  public ReducerModule_LoggingReducerFactory(Provider<Reducer<AppState, AppAction>> innerReducerProvider, Provider<String> appVersionNameProvider) {
    this.innerReducerProvider = innerReducerProvider;
    this.appVersionNameProvider = appVersionNameProvider;
  }

  @Override
  public Reducer<AppState, AppAction> get() {
    // Java evaluates arguments left to right, so the inner reducer is resolved before the version
    // string, and each call asks both providers again.
    return loggingReducer(innerReducerProvider.get(), appVersionNameProvider.get());
  }

  public static ReducerModule_LoggingReducerFactory create(Provider<Reducer<AppState, AppAction>> innerReducerProvider, Provider<String> appVersionNameProvider) {
    return new ReducerModule_LoggingReducerFactory(innerReducerProvider, appVersionNameProvider);
  }

  public static Reducer<AppState, AppAction> loggingReducer(Reducer<AppState, AppAction> innerReducer,
      String appVersionName) {
    return Preconditions.checkNotNullFromProvides(ReducerModule.INSTANCE.loggingReducer(innerReducer, appVersionName));
  }
}
