package app.mapping

import app.action.AppState
import app.state.mappers.CalendarState
import app.state.mappers.mapAppStateToCalendarState

/**
 * The result is nullable because mapAppStateToCalendarState may return null, so callers must
 * handle a missing calendar state.
 */
class CalendarStateMapper : (AppState) -> CalendarState? {
    override fun invoke(state: AppState): CalendarState? {
        return mapAppStateToCalendarState(state)
    }

    companion object {
        val instance = CalendarStateMapper()
    }
}
