/*
 * Holds the two dependencies that the smart reminder code uses.
 */
package app.widgets.notifications

import com.weltera.common.providers.WorkManagerProvider
import time.TimeService

class SmartReminderDeps(
    val calendarRepository: WorkManagerProvider,
    val timeService: TimeService,
)
