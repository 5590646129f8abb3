/*
 * Supplies AddFavoriteReducer for Dagger from a favorites service and an
 * AddFavoriteEffect.Factory, so the reducer receives a factory for its effects rather than
 * ready-made effects. get() resolves both providers and passes them, in constructor order, to
 * newInstance(), which both get() and direct callers use.
 */
package com.weltera.timer.favorite.add.domain;

import com.weltera.common.feature.services.favorites.FavoritesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddFavoriteReducer_Factory implements Factory<AddFavoriteReducer> {
  private final Provider<FavoritesService> favoritesServiceProvider;

  private final Provider<AddFavoriteEffect.Factory> addFavoriteEffectFactoryProvider;

  public AddFavoriteReducer_Factory(Provider<FavoritesService> favoritesServiceProvider,
      Provider<AddFavoriteEffect.Factory> addFavoriteEffectFactoryProvider) {
    this.favoritesServiceProvider = favoritesServiceProvider;
    this.addFavoriteEffectFactoryProvider = addFavoriteEffectFactoryProvider;
  }

  @Override
  public AddFavoriteReducer get() {
    // Builds a new AddFavoriteReducer on every call, since this class keeps no instance of its
    // own. Two calls therefore give two reducers, even when the providers return the same service
    // and effect factory.
    return newInstance(favoritesServiceProvider.get(), addFavoriteEffectFactoryProvider.get());
  }

  public static AddFavoriteReducer_Factory create(Provider<FavoritesService> favoritesServiceProvider,
      Provider<AddFavoriteEffect.Factory> addFavoriteEffectFactoryProvider) {
    return new AddFavoriteReducer_Factory(favoritesServiceProvider, addFavoriteEffectFactoryProvider);
  }

  public static AddFavoriteReducer newInstance(FavoritesService favoritesService,
      AddFavoriteEffect.Factory addFavoriteEffectFactory) {
    return new AddFavoriteReducer(favoritesService, addFavoriteEffectFactory);
  }
}
