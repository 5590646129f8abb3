/*
 * Hands out FavoritesSelector objects, which need no dependencies. create() returns one shared
 * factory held in a lazily loaded holder class. get() and newInstance() build a new selector on
 * every call.
 */
package com.weltera.timer.favorite.list.domain;

import dagger.internal.Factory;

public final class FavoritesSelector_Factory implements Factory<FavoritesSelector> {
  @Override
  public FavoritesSelector get() {
    return newInstance();
  }

  public static FavoritesSelector_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FavoritesSelector newInstance() {
    return new FavoritesSelector();
  }

  private static final class InstanceHolder {
    private static final FavoritesSelector_Factory INSTANCE = new FavoritesSelector_Factory();
  }
}
