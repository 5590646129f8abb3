/*
 * Schedules and cancels a WorkManager job that runs SyncDefaultOrganizationSubscriptionWorker
 * every 12 hours while a network connection is available. setPeriodicUpdate builds the periodic
 * request and hands it to the versioned scheduling extension. cancelPeriodicUpdate addresses the
 * same work by version and unique name.
 */
package com.weltera.common.feature.services.organizations

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import com.weltera.common.extensions.cancelVersionedWork
import com.weltera.common.extensions.scheduleVersionedWorkAndCancelPrevious
import com.weltera.common.providers.WorkManagerProvider
import java.time.Duration
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Handles organizations and their related subscriptions updates.
 */
@Singleton
class OrganizationsSubscriptionsService @Inject constructor(
    private val workManagerProvider: WorkManagerProvider
) {

    /**
     * Schedules periodic update of user's default organization's subscription
     */
    fun setPeriodicUpdate(startAsSoonAsPossible: Boolean = false) {
        // Each run waits until the device has a connected network.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val syncDefaultOrganizationSubscriptionRequest = PeriodicWorkRequest.Builder(
            SyncDefaultOrganizationSubscriptionWorker::class.java,
            Duration.ofHours(12)
        )
            .setConstraints(constraints)
            .build()

        // Version 1 and this unique name must match the ones in cancelPeriodicUpdate, or
        // cancelling will not find this work.
        workManagerProvider.workManager.scheduleVersionedWorkAndCancelPrevious(
            1,
            "periodic-organization-subscription-update",
            syncDefaultOrganizationSubscriptionRequest,
            startAsSoonAsPossible
        )
    }

    fun cancelPeriodicUpdate() {
        workManagerProvider.workManager.cancelVersionedWork(
            1, "periodic-organization-subscription-update"
        )
    }
}
