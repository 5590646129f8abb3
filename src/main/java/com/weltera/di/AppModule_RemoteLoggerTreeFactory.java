/*
 * Turns a CompositeLoggerService, read from its provider on every get(), into a Timber.Tree
 * through AppModule.INSTANCE.remoteLoggerTree.
 */
package com.weltera.di;

import com.weltera.common.feature.services.log.CompositeLoggerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import timber.log.Timber;

public final class AppModule_RemoteLoggerTreeFactory implements Factory<Timber.Tree> {
  /**
   * Unlike the local logger tree factory, this one depends on a logger service rather than a
   * Context, so that service must be bindable before the tree can be made.
   */
  private final Provider<CompositeLoggerService> compositeLoggerServiceProvider;

  public AppModule_RemoteLoggerTreeFactory(
      Provider<CompositeLoggerService> compositeLoggerServiceProvider) {
    this.compositeLoggerServiceProvider = compositeLoggerServiceProvider;
  }

  @Override
  public Timber.Tree get() {
    return remoteLoggerTree(compositeLoggerServiceProvider.get());
  }

  public static AppModule_RemoteLoggerTreeFactory create(
      Provider<CompositeLoggerService> compositeLoggerServiceProvider) {
    return new AppModule_RemoteLoggerTreeFactory(compositeLoggerServiceProvider);
  }

  public static Timber.Tree remoteLoggerTree(CompositeLoggerService compositeLoggerService) {
    // A null tree throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.remoteLoggerTree(compositeLoggerService));
  }
}
