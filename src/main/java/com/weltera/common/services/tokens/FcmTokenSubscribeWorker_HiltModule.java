/*
 * Dagger module that adds the worker's assisted factory to Hilt's string-keyed map of worker
 * factories.
 */
package com.weltera.common.services.tokens;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface FcmTokenSubscribeWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.weltera.common.services.tokens.FcmTokenSubscribeWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      FcmTokenSubscribeWorker_AssistedFactory factory);
}
