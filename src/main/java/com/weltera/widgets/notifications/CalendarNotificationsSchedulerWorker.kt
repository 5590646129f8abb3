package com.weltera.widgets.notifications

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class CalendarNotificationsSchedulerWorker @AssistedInject constructor(
  @Assisted context: Context,
  @Assisted parameters: WorkerParameters,
  private val smartRemindersScheduler: SmartRemindersScheduler
) : CoroutineWorker(context, parameters) {
  /**
   * Rebuilds the smart reminder schedules from the calendar events.
   */
  override suspend fun doWork(): Result {
    smartRemindersScheduler.updateSmartRemindersSchedules()
    return Result.success()
  }
}
