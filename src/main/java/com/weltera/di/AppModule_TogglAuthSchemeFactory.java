/*
 * Supplies a String from a Context via AppModule.INSTANCE.togglAuthScheme, fetching the context on
 * every get() and not caching the string.
 */
package com.weltera.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_TogglAuthSchemeFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public AppModule_TogglAuthSchemeFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return togglAuthScheme(contextProvider.get());
  }

  public static AppModule_TogglAuthSchemeFactory create(Provider<Context> contextProvider) {
    return new AppModule_TogglAuthSchemeFactory(contextProvider);
  }

  public static String togglAuthScheme(Context context) {
    // Several factories here supply plain String values, so consumers cannot tell them apart by
    // type alone, and a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.togglAuthScheme(context));
  }
}
