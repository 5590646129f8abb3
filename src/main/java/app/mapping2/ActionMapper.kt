/*
 * Acts as a one-argument function chosen by kind: 0 wraps a TimeEntryAction as
 * AppAction.TimeEntryHandling, while any other value returns a Boolean telling whether an
 * AnalyticsEvent is BillableTappedOnBillableEnforcedProjectEvent.
 */
package app.mapping2

import app.action.AppAction
import app.timeentry2.AnalyticsEvent
import app.timeentry3.TimeEntryAction

class ActionMapper( private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val timeEntryAction = p1 as TimeEntryAction
                AppAction.TimeEntryHandling(timeEntryAction)
            }
            else -> {
                val it = p1 as AnalyticsEvent
                it is AnalyticsEvent.TapEvent.BillableTappedOnBillableEnforcedProjectEvent
            }
        }
    }
}
