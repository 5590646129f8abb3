/*
 * Dagger's factory for AppModule.screenInfo. get reads the Context from its provider and asks the
 * module for a ScreenInfo on every call, keeping no copy, so each result is the module's answer
 * for the Context given at that moment. A null result throws in checkNotNullFromProvides.
 */
package com.weltera.di;

import android.content.Context;
import screen.ScreenInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Reads the screen the app draws on from the application's resources.
 */
public final class AppModule_ScreenInfoFactory implements Factory<ScreenInfo> {
  private final Provider<Context> contextProvider;

  public AppModule_ScreenInfoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenInfo get() {
    return screenInfo(contextProvider.get());
  }

  public static AppModule_ScreenInfoFactory create(Provider<Context> contextProvider) {
    return new AppModule_ScreenInfoFactory(contextProvider);
  }

  public static ScreenInfo screenInfo(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.screenInfo(context));
  }
}
