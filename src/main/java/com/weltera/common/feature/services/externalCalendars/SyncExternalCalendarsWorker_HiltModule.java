/*
 * Contributes the worker's assisted factory to a map of worker factories keyed by class name. The
 * string key must equal SyncExternalCalendarsWorker's fully qualified name, or lookup by worker
 * class will not find it.
 */
package com.weltera.common.feature.services.externalCalendars;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncExternalCalendarsWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.weltera.common.feature.services.externalCalendars.SyncExternalCalendarsWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SyncExternalCalendarsWorker_AssistedFactory factory);
}
