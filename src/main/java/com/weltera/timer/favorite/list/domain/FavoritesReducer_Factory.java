/*
 * Supplies FavoritesReducer for Dagger from a favorites service, a RemoveFavoriteEffect.Factory, a
 * time service and a message string for the exceeded-maximum case. create() and the constructor
 * only store the four providers. get() resolves them once per call and passes them in constructor
 * order to newInstance(), which builds the reducer directly. Every get() call therefore yields a
 * new reducer, even when the providers return shared services.
 */
package com.weltera.timer.favorite.list.domain;

import com.weltera.common.feature.services.favorites.FavoritesService;
import time.TimeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesReducer_Factory implements Factory<FavoritesReducer> {
  private final Provider<FavoritesService> favoritesServiceProvider;

  private final Provider<RemoveFavoriteEffect.Factory> removeFavoriteEffectFactoryProvider;

  private final Provider<TimeService> timeServiceProvider;

  /**
   * This is the only String dependency here, so it cannot be mixed up with another argument of the
   * same type.
   */
  private final Provider<String> exceededMaxNumberMessageProvider;

  public FavoritesReducer_Factory(Provider<FavoritesService> favoritesServiceProvider,
      Provider<RemoveFavoriteEffect.Factory> removeFavoriteEffectFactoryProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<String> exceededMaxNumberMessageProvider) {
    this.favoritesServiceProvider = favoritesServiceProvider;
    this.removeFavoriteEffectFactoryProvider = removeFavoriteEffectFactoryProvider;
    this.timeServiceProvider = timeServiceProvider;
    this.exceededMaxNumberMessageProvider = exceededMaxNumberMessageProvider;
  }

  @Override
  public FavoritesReducer get() {
    // The argument order must match the FavoritesReducer constructor: service, effect factory,
    // time service, message. Each of these has a distinct type, so a misplaced argument would fail
    // to compile instead of passing silently.
    return newInstance(favoritesServiceProvider.get(), removeFavoriteEffectFactoryProvider.get(), timeServiceProvider.get(), exceededMaxNumberMessageProvider.get());
  }

  public static FavoritesReducer_Factory create(Provider<FavoritesService> favoritesServiceProvider,
      Provider<RemoveFavoriteEffect.Factory> removeFavoriteEffectFactoryProvider,
      Provider<TimeService> timeServiceProvider,
      Provider<String> exceededMaxNumberMessageProvider) {
    return new FavoritesReducer_Factory(favoritesServiceProvider, removeFavoriteEffectFactoryProvider, timeServiceProvider, exceededMaxNumberMessageProvider);
  }

  public static FavoritesReducer newInstance(FavoritesService favoritesService,
      RemoveFavoriteEffect.Factory removeFavoriteEffectFactory, TimeService timeService,
      String exceededMaxNumberMessage) {
    return new FavoritesReducer(favoritesService, removeFavoriteEffectFactory, timeService, exceededMaxNumberMessage);
  }
}
