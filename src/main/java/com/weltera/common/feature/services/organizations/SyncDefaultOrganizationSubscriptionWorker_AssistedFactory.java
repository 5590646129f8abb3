/*
 * Assisted factory type for SyncDefaultOrganizationSubscriptionWorker; its create takes a Context
 * and WorkerParameters for each worker.
 */
package com.weltera.common.feature.services.organizations;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncDefaultOrganizationSubscriptionWorker_AssistedFactory extends WorkerAssistedFactory<SyncDefaultOrganizationSubscriptionWorker> {
}
