/*
 * Events fed to TorveRioReducer; only CalendarPermissionReceived carries data, the granted flag
 * from a permission result.
 */
package calendar.connect

sealed class TorveRioAction {

    data object ViewAppeared : TorveRioAction()

    data object Close : TorveRioAction()

    data object ConnectToMyCalendarsTapped : TorveRioAction()

    data object AllowCalendarAccessTapped : TorveRioAction()

    data object ClosePermissionDeniedDialog : TorveRioAction()

    data class CalendarPermissionReceived(val granted: Boolean) : TorveRioAction()
}
