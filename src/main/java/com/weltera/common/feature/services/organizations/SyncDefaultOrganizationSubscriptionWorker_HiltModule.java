/*
 * Registers the worker's assisted factory in a string-keyed Dagger map of WorkerAssistedFactory. A
 * lookup by the worker's fully qualified class name then finds this factory.
 */
package com.weltera.common.feature.services.organizations;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SyncDefaultOrganizationSubscriptionWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.weltera.common.feature.services.organizations.SyncDefaultOrganizationSubscriptionWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SyncDefaultOrganizationSubscriptionWorker_AssistedFactory factory);
}
