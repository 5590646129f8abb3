/*
 * Both functions schedule the calendar reminder worker through WorkManager under the two unique
 * names declared at the bottom, which are the only link between them. The one-time path stops the
 * hourly schedule, while the periodic path queues an immediate run and then restarts the hourly
 * schedule.
 */
package app.widgets.notifications

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.weltera.widgets.notifications.CalendarNotificationsSchedulerWorker
import java.util.concurrent.TimeUnit

/**
 * Runs the worker once and leaves no hourly schedule behind; a later
 * schedulePeriodicReminderWorker call is needed to bring the hourly runs back.
 */
internal fun WorkManager.enqueueOneTimeReminderWorker() {
    cancelUniqueWork(PERIODIC_REMINDER_WORKER_ID)
    val workRequest = OneTimeWorkRequest
        .Builder(CalendarNotificationsSchedulerWorker::class.java)
        .build()
    // REPLACE drops any one-time run still queued under this name, so repeated calls leave at most
    // one queued run.
    beginUniqueWork(ONETIME_REMINDER_WORKER_ID, ExistingWorkPolicy.REPLACE, workRequest).enqueue()
}

/**
 * Queues one run now, then one every hour whose first run comes about ten minutes later.
 */
internal fun WorkManager.schedulePeriodicReminderWorker() {
    val workRequest = PeriodicWorkRequest
        .Builder(CalendarNotificationsSchedulerWorker::class.java, 1, TimeUnit.HOURS)
        .setInitialDelay(10, TimeUnit.MINUTES)
        .build()
    val oneTimeWorkRequest = OneTimeWorkRequest
        .Builder(CalendarNotificationsSchedulerWorker::class.java)
        .build()
    beginUniqueWork(ONETIME_REMINDER_WORKER_ID, ExistingWorkPolicy.REPLACE, oneTimeWorkRequest).enqueue()
    // CANCEL_AND_REENQUEUE restarts the hourly cycle and its ten-minute initial delay on every
    // call, instead of keeping the existing timing.
    enqueueUniquePeriodicWork(
        PERIODIC_REMINDER_WORKER_ID,
        ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
        workRequest
    )
}

/**
 * The cancel and enqueue calls above match work only by these strings, so renaming one detaches it
 * from work already queued under the old name.
 */
internal const val ONETIME_REMINDER_WORKER_ID = "toggl-calendar-smart-reminders-one-time-worker"
internal const val PERIODIC_REMINDER_WORKER_ID = "toggl-calendar-smart-reminders-periodic-worker"
