/*
 * Projects the shared CalendarState into a narrower state for the calendar-permission flow, and
 * merges changes from that state back. fromCalendarState returns null until the user is Loaded.
 * toCalendarState writes back only backStack and shouldRequestCalendarPermission, so the granted
 * flag and request count are never changed through this state.
 */
package com.weltera.calendar.torverio.domain

import loadable.Loadable
import com.weltera.calendar.common.domain.CalendarState
import com.weltera.models.navigation.Route

data class TorveRioState(
    val calendarPermissionWasGranted: Boolean,
    val calendarPermissionRequestsCount: Int,
    val shouldRequestCalendarPermission: Boolean,
    val backStack: List<Route>
) {
    companion object {
        // Only available once the user has been loaded
        fun fromCalendarState(calendarState: CalendarState): TorveRioState? =
            if (calendarState.user !is Loadable.Loaded) null
            else TorveRioState(
                calendarState.calendarPermissionWasGranted,
                calendarState.calendarPermissionRequestsCount,
                calendarState.localState.shouldRequestCalendarPermission,
                calendarState.backStack
            )

        /**
         * A null state returns calendarState unchanged, so a round trip that starts before the
         * user is loaded has no effect.
         */
        fun toCalendarState(calendarState: CalendarState, torveRioState: TorveRioState?) =
            torveRioState?.let {
                calendarState.copy(
                    backStack = torveRioState.backStack,
                    localState = calendarState.localState.copy(
                        shouldRequestCalendarPermission = torveRioState
                            .shouldRequestCalendarPermission
                    )
                )
            } ?: calendarState
    }
}
