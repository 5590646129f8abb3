package com.weltera.common.feature.services.organizations

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * Periodic work scheduled by [OrganizationsSubscriptionsService]: refreshes the default
 * organization's subscription when the updater finds it needs one.
 */
class SyncDefaultOrganizationSubscriptionWorker(
    context: Context,
    parameters: WorkerParameters,
    private val updater: OrganizationSubscriptionUpdater
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        updater.updateDefaultOrganizationSubscription()
        return Result.success()
    }
}
