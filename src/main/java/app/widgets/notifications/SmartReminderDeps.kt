package app.widgets.notifications

import app.mapping.FirebasePerformanceProvider
import time.TimeService

class SmartReminderDeps(
    val calendarRepository: FirebasePerformanceProvider,
    val timeService: TimeService,
)
