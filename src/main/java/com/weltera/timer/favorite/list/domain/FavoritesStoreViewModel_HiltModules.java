package com.weltera.timer.favorite.list.domain;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers FavoritesStoreViewModel in the view model map and key set.
 */
public final class FavoritesStoreViewModel_HiltModules {
  private FavoritesStoreViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key string must stay identical to the one KeyModule provides.
     */
    @Binds
    @IntoMap
    @StringKey(
        "com.weltera.timer.favorite.list.domain.FavoritesStoreViewModel"
    )
    public abstract ViewModel binds(FavoritesStoreViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the fully qualified class name to the key set.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.weltera.timer.favorite.list.domain.FavoritesStoreViewModel";
    }
  }
}
