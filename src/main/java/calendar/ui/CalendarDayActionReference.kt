package calendar.ui

import app.calendar.action.CalendarAction
import calendar.headers.CalendarHeadersStoreViewModel

/**
 * Forwards calendar actions to the view model's store.
 */
class CalendarDayActionReference(
    private val viewModel: CalendarHeadersStoreViewModel,
) : (CalendarAction) -> Unit {
    override fun invoke(p1: CalendarAction) {
        // Every action goes unchanged to the store.
        viewModel.store.send2(p1)
    }
}
