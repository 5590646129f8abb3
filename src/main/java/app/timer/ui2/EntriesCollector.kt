/*
 * Adapts a flow of onboarding states into a flow of analytics-event sets. Each emitted value is
 * cast to OnboardingState, and its combined event set is forwarded to the downstream collector.
 */
package app.timer.ui2

import app.timeentry2.AnalyticsEvent
import kotlinx.coroutines.flow.FlowCollector
import onboarding.OnboardingState

class EntriesCollector<T>(private val downstream: FlowCollector<Set<AnalyticsEvent>>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Any value that is not an OnboardingState makes this cast throw, whatever T is declared
        // as.
        val onboardingState = value as OnboardingState
        val seenEvents: Set<AnalyticsEvent> = onboardingState.seenEvents
        val events = onboardingState.events
        val requiredEvents: Set<AnalyticsEvent> =
            seenEvents +
                events.filterIsInstance<AnalyticsEvent.TapEvent.AddingFavoriteOtherPlansEvent>() +
                events.filterIsInstance<AnalyticsEvent.TapEvent.TimeEntryIsNotStoppableEvent>() +
                (Og.v_2.W(events, onboardingState.seenEvents) as Iterable<AnalyticsEvent>)
        downstream.emit(requiredEvents)
    }
}
