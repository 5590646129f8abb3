/*
 * Built through assisted injection: WorkManager passes the context and parameters, and the graph
 * adds the updater.
 */
package com.weltera.common.feature.services.organizations

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Periodic work scheduled by [OrganizationsSubscriptionsService]: refreshes the default
 * organization's subscription when the updater finds it needs one.
 */
class SyncDefaultOrganizationSubscriptionWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    private val updater: OrganizationSubscriptionUpdater
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        updater.updateDefaultOrganizationSubscription()
        // Returns success even when the updater finds nothing to refresh. Only an exception from
        // the updater fails the run, and the next period still runs.
        return Result.success()
    }
}
