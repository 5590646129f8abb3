/*
 * Registers the worker's assisted factory in a map keyed by the worker's fully qualified class
 * name, where Hilt's worker factory looks it up to build that worker.
 */
package com.weltera.widgets.notifications;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface CalendarNotificationsSchedulerWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.weltera.widgets.notifications.CalendarNotificationsSchedulerWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      CalendarNotificationsSchedulerWorker_AssistedFactory factory);
}
