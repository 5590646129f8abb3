/*
 * Dagger's factory for AppModule.universalLinksAuthority. The Context provider is only stored when
 * the factory is built and is first read in get.
 */
package com.weltera.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the host of the app's https links, read through a Context on each get().
 */
public final class AppModule_UniversalLinksAuthorityFactory implements Factory<String> {
  private final Provider<Context> contextProvider;

  public AppModule_UniversalLinksAuthorityFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return universalLinksAuthority(contextProvider.get());
  }

  public static AppModule_UniversalLinksAuthorityFactory create(Provider<Context> contextProvider) {
    return new AppModule_UniversalLinksAuthorityFactory(contextProvider);
  }

  /**
   * Calls the module directly with a Context the caller already holds. A null String from the
   * module makes checkNotNullFromProvides throw a NullPointerException.
   */
  public static String universalLinksAuthority(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.universalLinksAuthority(context));
  }
}
