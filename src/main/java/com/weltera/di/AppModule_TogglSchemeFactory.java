/*
 * Supplies a String from a Context, fetched on each get(), via AppModule.INSTANCE.togglScheme; it
 * has the same shape as the auth scheme factory but calls a different module method.
 */
package com.weltera.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_TogglSchemeFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public AppModule_TogglSchemeFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return togglScheme(contextProvider.get());
  }

  public static AppModule_TogglSchemeFactory create(Provider<Context> contextProvider) {
    return new AppModule_TogglSchemeFactory(contextProvider);
  }

  public static String togglScheme(Context context) {
    // A null string throws NullPointerException, and nothing is cached between calls.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.togglScheme(context));
  }
}
