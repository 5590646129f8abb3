/*
 * Runs as a background WorkManager job that refreshes external calendars on the IO dispatcher, but
 * only while the API token checks as valid. The input flag runIfUpdatedRecently defaults to true
 * when absent and is passed straight to the update runner. An invalid token ends the run as a
 * failure without calling the runner.
 */
package com.weltera.common.feature.services.externalCalendars

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.TokenValidityChecker
import com.weltera.komposable.scope.DispatcherProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.withContext

class SyncExternalCalendarsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    private val externalCalendarsUpdateRunner: ExternalCalendarsUpdateRunner,
    private val tokenValidityChecker: TokenValidityChecker,
    private val dispatcherProvider: DispatcherProvider
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result = withContext(dispatcherProvider.io) {
        val runIfUpdatedRecently = inputData.getBoolean("runIfUpdatedRecently", true)
        // The sync is skipped as a failure while the token is not valid.
        if (!tokenValidityChecker.isValid()) {
            Result.failure()
        } else {
            // Any exception thrown by run is not caught here and propagates out of doWork.
            externalCalendarsUpdateRunner.run(runIfUpdatedRecently)
            Result.success()
        }
    }
}
