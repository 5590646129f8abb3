/*
 * Marks the assisted factory that builds CalendarNotificationsSchedulerWorker from the context and
 * WorkerParameters that WorkManager supplies.
 */
package com.weltera.widgets.notifications;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface CalendarNotificationsSchedulerWorker_AssistedFactory
        extends WorkerAssistedFactory<CalendarNotificationsSchedulerWorker> {
}
