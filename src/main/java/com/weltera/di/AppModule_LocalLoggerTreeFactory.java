/*
 * Creates a Timber.Tree from a Context through AppModule.INSTANCE.localLoggerTree, fetching the
 * context on each get() call.
 */
package com.weltera.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import timber.log.Timber;

public final class AppModule_LocalLoggerTreeFactory implements Factory<Timber.Tree> {
  private final Provider<Context> contextProvider;

  public AppModule_LocalLoggerTreeFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Timber.Tree get() {
    return localLoggerTree(contextProvider.get());
  }

  public static AppModule_LocalLoggerTreeFactory create(Provider<Context> contextProvider) {
    return new AppModule_LocalLoggerTreeFactory(contextProvider);
  }

  public static Timber.Tree localLoggerTree(Context context) {
    // A null tree throws NullPointerException, and no tree is kept here, so each get() returns
    // whatever the module builds on that call.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.localLoggerTree(context));
  }
}
