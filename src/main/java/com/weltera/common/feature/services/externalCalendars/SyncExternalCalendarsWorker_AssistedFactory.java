/*
 * Marks the Hilt worker factory that builds SyncExternalCalendarsWorker from a Context and
 * WorkerParameters.
 */
package com.weltera.common.feature.services.externalCalendars;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncExternalCalendarsWorker_AssistedFactory extends WorkerAssistedFactory<SyncExternalCalendarsWorker> {
}
