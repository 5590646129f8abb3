/*
 * Refreshes timer and invitation notifications as a WorkManager job, but only while the token is
 * valid. An invalid token ends the run as a failure without touching either.
 */
package com.weltera.sync.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.TokenValidityChecker
import app.widgets.notifications.InvitationNotificationsUpdater
import app.widgets.notifications.PreferenceDataStore

/**
 * Has no assisted-inject annotations, so its dependencies are passed straight to the constructor.
 */
internal class UpdateNotificationsWorker(
    context: Context,
    parameters: WorkerParameters,
    private val timerNotificationsUpdater: PreferenceDataStore,
    private val invitationNotificationsUpdater: InvitationNotificationsUpdater,
    private val tokenValidityChecker: TokenValidityChecker
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result =
        if (tokenValidityChecker.isValid()) {
            val context = applicationContext
            timerNotificationsUpdater.updateTimerNotifications(context)
            invitationNotificationsUpdater.updateInvitationNotifications(context)
            Result.success()
        } else
            Result.failure()
}
