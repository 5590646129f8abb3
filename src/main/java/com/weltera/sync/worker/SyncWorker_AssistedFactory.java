/*
 * Assisted factory that Hilt's WorkManager support uses to build SyncWorker instances.
 */
package com.weltera.sync.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncWorker_AssistedFactory extends WorkerAssistedFactory<SyncWorker> {}
