/*
 * Turns the daily smart notification on or off in WorkManager. When enabled, it enqueues a daily
 * request with a 30-minute flex window and a connected-network constraint, with the first run
 * delayed until 11:00 on the next weekday. When disabled, it cancels the work under the same
 * unique name, so both branches must keep that name in step.
 */
package app.effects

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import app.action.AppAction
import com.weltera.komposable.architecture.Effect
import app.util.WorkEnqueuer
import app.widgets.notifications.SmartReminderDeps
import com.weltera.widgets.notifications.SmartNotificationWorker
import java.time.DayOfWeek
import java.time.Duration
import java.util.concurrent.TimeUnit

class SmartNotificationEffect(
    private val smartNotificationService: SmartReminderDeps,
    private val notificationsEnabled: Boolean,
) : Effect<AppAction?> {
    override suspend fun execute(): AppAction? {
        if (notificationsEnabled) {
            run {
                val constraints =
                    Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

                val now = smartNotificationService.timeService.nowDateTime()
                val todayDate = now.toLocalDate()

                // Friday and Saturday jump to Monday, and every other day, Sunday included, moves
                // one day ahead.
                val tomorrow = todayDate.plusDays(when (todayDate.dayOfWeek) {
                    DayOfWeek.FRIDAY -> 3L
                    DayOfWeek.SATURDAY -> 2L
                    else -> 1L
                })

                val targetMorning = tomorrow.atTime(11, 0).atZone(smartNotificationService.timeService.zoneOffset()).toOffsetDateTime()

                // For example, if now is Friday 15:30, the target is Monday 11:00, a 67.5-hour gap
                // that is passed below as 4050 minutes; toMinutes drops any leftover seconds.
                val sleepDuration = Duration.between(now, targetMorning)

                val repeatingRequest = PeriodicWorkRequestBuilder<SmartNotificationWorker>(
                    1,
                    TimeUnit.DAYS,
                    30,
                    TimeUnit.MINUTES
                )
                    // First run is delayed until the target morning
                    .setInitialDelay(sleepDuration.toMinutes(), TimeUnit.MINUTES)
                    .setConstraints(constraints)
                    .build()
                // KEEP leaves an already scheduled worker and its first-run time untouched, so
                // calling this again while enabled does not shift the schedule.
                WorkEnqueuer.enqueue(
                    smartNotificationService.calendarRepository.workManager,
                    1,
                    "smart-notification-worker",
                    repeatingRequest,
                    ExistingPeriodicWorkPolicy.KEEP,
                )
            }
        }
        else {
            WorkEnqueuer.cancel(
                smartNotificationService.calendarRepository.workManager,
                1,
                "smart-notification-worker",
            )
        }
        return null
    }
}
