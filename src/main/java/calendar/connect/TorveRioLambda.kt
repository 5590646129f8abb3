/*
 * Computes the next state when a calendar permission result arrives; TorveRioReducer applies it
 * through state.update.
 */
package calendar.connect

import app.destination.Destination

internal class TorveRioLambda(
    private val action: TorveRioAction,
    private val reducer: TorveRioReducer
) : (TorveRioState) -> TorveRioState {

    override fun invoke(state: TorveRioState): TorveRioState {
        // The cast throws for any other action, so this must only be built for
        // CalendarPermissionReceived, as the reducer does.
        val granted = (action as TorveRioAction.CalendarPermissionReceived).granted
        val requestsCount = state.calendarPermissionRequestsCount
        // Denied with a count of 2 resets to Calendar plus the root tab, while denied with 0 or 1
        // keeps the stack and shows the dialog.
        val backStack = if (granted) {
            TorveRioReducer.availableCalendars(state)
        } else if (requestsCount > 1) {
            listOf(Destination.Calendar, state.rootTabPreference ?: Destination.Timer2)
        } else {
            state.backStack
        }
        return state.copy(
            calendarPermissionRequestsCount = requestsCount + 1,
            shouldRequestCalendarPermission = false,
            shouldShowCalendarPermissionDeniedDialog = !granted && requestsCount <= 1,
            backStack = backStack
        )
    }
}
