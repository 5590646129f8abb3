/*
 * Refreshes project users in a WorkManager background job by calling ProjectUsersUpdater.update on
 * the injected IO dispatcher. A normal return reports success, and any Exception is logged and
 * reported as failure, which WorkManager treats as final rather than retrying.
 */
package com.weltera.common.feature.services.projectUsers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.weltera.komposable.scope.DispatcherProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.withContext
import logging.ErrorLogger

/**
 * Context and parameters are supplied when the worker is created, through assisted injection; the
 * updater and dispatcher come from the dependency graph.
 */
class SyncProjectUsersWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    private val projectUsersUpdater: ProjectUsersUpdater,
    private val dispatcherProvider: DispatcherProvider
) :
    CoroutineWorker(context, parameters) {

    override suspend fun doWork(): ListenableWorker.Result =
        withContext(dispatcherProvider.io) {
            try {
                projectUsersUpdater.update()
                ListenableWorker.Result.success()
            } catch (exception: Exception) {
                ErrorLogger.log(exception)
                return@withContext ListenableWorker.Result.failure()
            }
        }
}
