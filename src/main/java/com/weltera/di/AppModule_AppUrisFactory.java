/*
 * Dagger's factory for AppModule.appUris. On every call, get reads the Context and then the link
 * authority from their providers and hands both to the static appUris, which calls the module.
 * Nothing is cached here, and a null result from the module throws instead of reaching the
 * injection site.
 */
package com.weltera.di;

import android.content.Context;
import app.state2.AppUris;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the app's own web pages on the host of its https links.
 */
public final class AppModule_AppUrisFactory implements Factory<AppUris> {
  private final Provider<Context> contextProvider;

  private final Provider<String> universalLinksAuthorityProvider;

  public AppModule_AppUrisFactory(Provider<Context> contextProvider, Provider<String> universalLinksAuthorityProvider) {
    this.contextProvider = contextProvider;
    this.universalLinksAuthorityProvider = universalLinksAuthorityProvider;
  }

  @Override
  public AppUris get() {
    return appUris(contextProvider.get(), universalLinksAuthorityProvider.get());
  }

  public static AppModule_AppUrisFactory create(Provider<Context> contextProvider, Provider<String> universalLinksAuthorityProvider) {
    return new AppModule_AppUrisFactory(contextProvider, universalLinksAuthorityProvider);
  }

  /**
   * Static, so the module method can be reached with both values already at hand and no factory
   * built.
   */
  public static AppUris appUris(Context context, String universalLinksAuthority) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.appUris(context, universalLinksAuthority));
  }
}
