/*
 * Supplies a Reducer<AppState, AppAction> by taking an inner reducer from its provider and handing
 * it to ReducerModule.INSTANCE.signOutReducer, whose result is returned.
 */
package com.weltera.di;

import app.action.AppAction;
import app.action.AppState;
import com.weltera.komposable.architecture.Reducer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReducerModule_SignOutReducerFactory implements Factory<Reducer<AppState, AppAction>> {
  private final Provider<Reducer<AppState, AppAction>> innerReducerProvider;

  public ReducerModule_SignOutReducerFactory(Provider<Reducer<AppState, AppAction>> innerReducerProvider) {
    this.innerReducerProvider = innerReducerProvider;
  }

  @Override
  public Reducer<AppState, AppAction> get() {
    return signOutReducer(innerReducerProvider.get());
  }

  public static ReducerModule_SignOutReducerFactory create(Provider<Reducer<AppState, AppAction>> innerReducerProvider) {
    return new ReducerModule_SignOutReducerFactory(innerReducerProvider);
  }

  public static Reducer<AppState, AppAction> signOutReducer(Reducer<AppState, AppAction> innerReducer) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null reducer fails here rather than where it is later used.
    return Preconditions.checkNotNullFromProvides(ReducerModule.INSTANCE.signOutReducer(innerReducer));
  }
}
