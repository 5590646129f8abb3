/*
 * Builds TimberInitializer objects from a set of Timber.Tree log trees taken from a provider when
 * get runs.
 */
package com.weltera.initializers;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

import timber.log.Timber;

public final class TimberInitializer_Factory implements Factory<TimberInitializer> {
  private final Provider<Set<Timber.Tree>> logTreesProvider;

  public TimberInitializer_Factory(Provider<Set<Timber.Tree>> logTreesProvider) {
    this.logTreesProvider = logTreesProvider;
  }

  @Override
  public TimberInitializer get() {
    // The whole set is resolved on each call and passed on as is. An empty set still yields an
    // initializer, just with no trees.
    return newInstance(logTreesProvider.get());
  }

  public static TimberInitializer_Factory create(
      Provider<Set<Timber.Tree>> logTreesProvider) {
    return new TimberInitializer_Factory(logTreesProvider);
  }

  public static TimberInitializer newInstance(Set<Timber.Tree> logTrees) {
    return new TimberInitializer(logTrees);
  }
}
