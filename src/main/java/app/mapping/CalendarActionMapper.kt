/*
 * Wraps a CalendarAction in AppAction.Calendar, and exposes one shared mapper instance for reuse.
 */
package app.mapping

import app.action.AppAction
import app.calendar.CalendarAction

class CalendarActionMapper : (CalendarAction) -> AppAction {
    override fun invoke(action: CalendarAction): AppAction {
        return AppAction.Calendar(action)
    }

    companion object {
        val instance = CalendarActionMapper()
    }
}
