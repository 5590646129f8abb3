/*
 * A click callback where type picks the casts. With 0, the argument's timeEntryIds go to owner as
 * a function. Any other type tracks the argument as an AnalyticsEvent. A mismatched pairing throws
 * ClassCastException.
 */
package app.timer.ui

import analytics.AnalyticsReducer
import com.weltera.common.feature.services.analytics.AnalyticsEvent
import timelog.TimeEntryGroupViewModel

class ClickHandlerAction(private val owner: Any, private val type: Int, private val argument: Any) :
	() -> Unit {
	@Suppress("UNCHECKED_CAST")
	override operator fun invoke() {
		when (type) {
			0 -> (owner as (Any?) -> Unit)(
				(argument as TimeEntryGroupViewModel).timeEntryIds
			)

			else -> (owner as AnalyticsReducer).analyticsService.track(argument as AnalyticsEvent)
		}
	}
}
