/*
 * Supplies CreateFavoriteReducer for Dagger with a single message string, which newInstance()
 * passes straight to the reducer's constructor. The provider is stored as given and read only
 * inside get(), so no message is resolved when the factory itself is created.
 */
package com.weltera.timer.favorite.create.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateFavoriteReducer_Factory implements Factory<CreateFavoriteReducer> {
  private final Provider<String> favoriteIsInvalidMessageProvider;

  public CreateFavoriteReducer_Factory(Provider<String> favoriteIsInvalidMessageProvider) {
    this.favoriteIsInvalidMessageProvider = favoriteIsInvalidMessageProvider;
  }

  @Override
  public CreateFavoriteReducer get() {
    return newInstance(favoriteIsInvalidMessageProvider.get());
  }

  public static CreateFavoriteReducer_Factory create(
      Provider<String> favoriteIsInvalidMessageProvider) {
    return new CreateFavoriteReducer_Factory(favoriteIsInvalidMessageProvider);
  }

  public static CreateFavoriteReducer newInstance(String favoriteIsInvalidMessage) {
    return new CreateFavoriteReducer(favoriteIsInvalidMessage);
  }
}
