/*
 * On each app state, picks the reminder work to set up through the activity's WorkManager: the
 * periodic reminder worker when smart alerts can run, otherwise a one-time reminder worker. Every
 * call sets up exactly one of the two.
 */
package mainactivity

import app.action.AppState
import app.timeentry2.SmartAlertsOption
import app.widgets.notifications.enqueueOneTimeReminderWorker
import app.widgets.notifications.schedulePeriodicReminderWorker
import com.weltera.ui.MainActivity
import loadable.requireLoaded

class SmartAlertsHandler(private val activity: MainActivity) : suspend (AppState) -> Unit {
    override suspend operator fun invoke(state: AppState) {
        // The preferences must be loaded before this handler runs; requireLoaded is given the
        // reason for that need.
        val userPreferences = state.userPreferences.requireLoaded("smart alerts need the user's preferences")
        // All five conditions must hold for periodic reminders; failing any one, even lacking a
        // single permission, falls back to a one-time worker.
        if (userPreferences.calendarIntegrationEnabled
            && userPreferences.calendarIds.isNotEmpty()
            && userPreferences.smartAlertsOption != SmartAlertsOption.Disabled
            && state.calendarPermissionWasGranted
            && state.notificationPermissionWasGranted
        ) {
            activity.workManagerProvider.workManager.schedulePeriodicReminderWorker()
        } else {
            // This branch also runs when calendar IDs are empty despite integration being enabled.
            activity.workManagerProvider.workManager.enqueueOneTimeReminderWorker()
        }
    }
}
