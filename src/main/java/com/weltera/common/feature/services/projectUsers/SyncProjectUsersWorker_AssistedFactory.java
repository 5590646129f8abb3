/*
 * Assisted factory type for SyncProjectUsersWorker; create receives the Context and
 * WorkerParameters for each worker.
 */
package com.weltera.common.feature.services.projectUsers;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncProjectUsersWorker_AssistedFactory extends WorkerAssistedFactory<SyncProjectUsersWorker> {
}
