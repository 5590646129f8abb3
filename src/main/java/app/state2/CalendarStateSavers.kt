/*
 * Groups shared saver objects with fixed implementations of three interfaces: a clock that reads
 * the device's system clock and zone, an action sink that discards everything, and a permission
 * manager that reports every permission as denied. Each saver is created once, when the object is
 * first accessed, and is then shared by all callers.
 */
package app.state2

import G0.N_2
import G0.q1_2
import G0.s1_2
import app.healthconnect.PermissionManager
import pushrequest.Action
import app.pushrequest.ActionSink
import time.TimeService
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId

object CalendarStateSavers {
    val defaultSaver = N_2(s1_2.a, DefaultSaverFactory(0))
    val listSaver = N_2(s1_2.a, ListSaverFactory())
    val timeSaver = N_2(s1_2.a, TimeSaverFactory(0))
    val dateSaver = N_2(s1_2.a, DateSaverFactory(0))
    val sliderSaver = N_2(s1_2.a, SliderSaverFactory())
    val flagSaver = N_2(s1_2.a, FlagSaverFactory())
    val offsetSaver = N_2(s1_2.a, DateSaverFactory(0))
    /**
     * zoomSaver, rangeSaver and anchorSaver pass their factory to q1_2 alone, while the other
     * savers pair s1_2.a with a factory in N_2.
     */
    val zoomSaver = q1_2(ZoomSaverFactory())
    val viewSaver = N_2(s1_2.a, ViewSaverFactory())
    val rangeSaver = q1_2(RangeSaverFactory(0))
    val anchorSaver = q1_2(AnchorSaverFactory(0))
    val selectionSaver = N_2(s1_2.a, SelectionSaverFactory(0))

    class SystemClockProvider : TimeService {
        // nowDateTime and today both read the system clock in the default zone, so they give the
        // same date unless the two calls fall on either side of midnight.
        override fun nowDateTime(): OffsetDateTime = OffsetDateTime.now()

        override fun today(): LocalDate = LocalDate.now()

        // Always Monday, whatever the device locale.
        override fun firstDayOfWeek(): DayOfWeek = DayOfWeek.MONDAY

        // Despite the method name, this returns the system default zone, which may be a region ID
        // rather than a fixed offset.
        override fun zoneOffset(): ZoneId = ZoneId.systemDefault()
    }

    /**
     * Drops every action list, including null, and flush has nothing to send.
     */
    class NoOpCalendarListener : ActionSink {
        override fun dispatchActions(actions: List<Action>?) {
            // No-op implementation
        }

        override fun flush() {
            // No-op implementation
        }
    }

    /**
     * Every check and request returns false at once, so callers see every permission as denied,
     * and the suspend requests finish without waiting.
     */
    class NoOpFeatureFlags : PermissionManager {
        override fun hasCalendarPermission(): Boolean = false

        override fun shouldShowCalendarRationale(): Boolean = false

        override fun canScheduleExactAlarms(): Boolean = false

        override suspend fun requestCalendarPermission(): Boolean = false

        override suspend fun requestCameraPermission(): Boolean = false

        override fun hasCameraPermission(): Boolean = false

        override suspend fun requestNotificationPermission(): Boolean = false

        override fun hasNotificationPermission(): Boolean = false

        override suspend fun requestExactAlarmPermission(): Boolean = false
    }
}
