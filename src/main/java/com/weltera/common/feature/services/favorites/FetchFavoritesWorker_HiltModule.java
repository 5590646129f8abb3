/*
 * Registers the worker's assisted factory in a Dagger map of worker factories keyed by the
 * worker's fully qualified class name.
 */
package com.weltera.common.feature.services.favorites;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface FetchFavoritesWorker_HiltModule {
  /**
   * The key is a plain string; renaming or moving the worker class without updating it leaves the
   * entry under the old name.
   */
  @Binds
  @IntoMap
  @StringKey("com.weltera.common.feature.services.favorites.FetchFavoritesWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      FetchFavoritesWorker_AssistedFactory factory);
}
