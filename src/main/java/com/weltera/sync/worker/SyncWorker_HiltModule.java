/*
 * Binds SyncWorker's assisted factory into Hilt's worker-factory map under a string key. The
 * string must equal the worker's fully qualified class name exactly, or a lookup by that name will
 * not find it.
 */
package com.weltera.sync.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.weltera.sync.worker.SyncWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SyncWorker_AssistedFactory factory);
}
