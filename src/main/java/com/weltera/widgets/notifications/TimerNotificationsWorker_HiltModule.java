/*
 * Binds the worker's assisted factory into a multibound map of worker factories, keyed by its
 * fully qualified class name for lookup by name.
 */
package com.weltera.widgets.notifications;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface TimerNotificationsWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.weltera.widgets.notifications.TimerNotificationsWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(TimerNotificationsWorker_AssistedFactory factory);
}
