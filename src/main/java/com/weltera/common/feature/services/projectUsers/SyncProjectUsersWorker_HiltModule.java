/*
 * Adds the SyncProjectUsersWorker assisted factory to the string-keyed Dagger map of
 * WorkerAssistedFactory, under a key equal to the worker's fully qualified class name.
 */
package com.weltera.common.feature.services.projectUsers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncProjectUsersWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.weltera.common.feature.services.projectUsers.SyncProjectUsersWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SyncProjectUsersWorker_AssistedFactory factory);
}
