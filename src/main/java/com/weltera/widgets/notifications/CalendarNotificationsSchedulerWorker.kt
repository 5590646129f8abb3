/*
 * Background job that refreshes the smart reminder schedules on the IO dispatcher, but only while
 * the token check passes. When the check fails, the job touches no schedules and reports failure.
 */
package com.weltera.widgets.notifications

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.TokenValidityChecker
import com.weltera.komposable.scope.DispatcherProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.withContext

class CalendarNotificationsSchedulerWorker @AssistedInject constructor(
  @Assisted context: Context,
  @Assisted parameters: WorkerParameters,
  private val smartRemindersScheduler: SmartRemindersScheduler,
  private val tokenValidityChecker: TokenValidityChecker,
  private val dispatcherProvider: DispatcherProvider
) : CoroutineWorker(context, parameters) {
  override suspend fun doWork() = withContext(dispatcherProvider.io) {
    // A failed token check returns Result.failure rather than a retry, so WorkManager marks this
    // run as failed and does not rerun it by itself.
    if (tokenValidityChecker.isValid()) {
      smartRemindersScheduler.updateSmartRemindersSchedules()
      Result.success()
    } else {
      Result.failure()
    }
  }
}
