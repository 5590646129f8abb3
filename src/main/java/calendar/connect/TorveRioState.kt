/*
 * Holds the permission, dialog and navigation fields that the connect-calendar flow reads and
 * writes, built as a snapshot of the wider CalendarState.
 */
package calendar.connect

import app.calendar.CalendarState
import loadable.Loadable
import app.destination.Destination

data class TorveRioState(
    val calendarPermissionWasGranted: Boolean,
    val calendarPermissionRequestsCount: Int,
    val shouldRequestCalendarPermission: Boolean,
    val shouldShowCalendarPermissionDeniedDialog: Boolean,
    val rootTabPreference: Destination?,
    val backStack: List<Destination>
) {
    companion object StateFactory {
        fun create(calendarState: CalendarState): TorveRioState? {
            // Any user value other than Loaded yields null, so no state exists to reduce before
            // the user has loaded.
            if (calendarState.user !is Loadable.Loaded) return null

            // Permission fields and the root tab come from CalendarState itself, while the request
            // and dialog flags come from its localState.
            return TorveRioState(
                calendarPermissionWasGranted = calendarState.calendarPermissionWasGranted,
                calendarPermissionRequestsCount = calendarState.calendarPermissionRequestsCount,
                shouldRequestCalendarPermission = calendarState.localState.shouldRequestCalendarPermission,
                shouldShowCalendarPermissionDeniedDialog = calendarState.localState.shouldShowCalendarPermissionDeniedDialog,
                rootTabPreference = calendarState.rootTabPreference,
                backStack = calendarState.backStack,
            )
        }
    }
}
