/*
 * Forwards values to the downstream collector unless any of three calendar-usage events was
 * tracked in the last day.
 */
package app.loading.subscriptions

import com.weltera.domain.loading.subscriptions.LoadFeatureUsageEventsSubscription
import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector<T>(
    private val downstream: FlowCollector<T>,
    private val checker: LoadFeatureUsageEventsSubscription,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The check runs again for each value, so one value can pass and the next be dropped;
        // any() stops at the first tracked event.
        val shouldSkip = arrayOf(
            "userUsedTheCalendar5TimesAndIsOnFreePlan",
            "userUsedTheCalendar5TimesAndIsOnStarter",
            "userUsedTheCalendar5TimesAndIsOnPremium"
        ).any { checker.eventWasTrackedInTheLastDay(it) }

        if (shouldSkip) return

        downstream.emit(value)
    }
}
