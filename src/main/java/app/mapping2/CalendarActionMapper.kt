/*
 * Wraps a calendar UiAction in AppAction.CalendarActionWrapper so it can travel as an AppAction.
 */
package app.mapping2

import app.action.AppAction
import app.calendar.UiAction

val CalendarActionMapper: (UiAction) -> AppAction = { reduxCalendarAction ->
    AppAction.CalendarActionWrapper(reduxCalendarAction)
}
