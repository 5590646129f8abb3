/*
 * For each onboarding state, emits whether the calendar time-entry tooltip is among its loaded
 * active hints.
 */
package com.weltera.calendar.calendarday.ui

import com.weltera.models.domain.OnboardingHint
import com.weltera.onboarding.domain.OnboardingState

import kotlinx.coroutines.flow.FlowCollector

internal class InlinedMap6FlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<OnboardingState> {
    override suspend fun emit(value: OnboardingState) {
        val b = value.loadedActiveOnboardingHints.contains(OnboardingHint.Tooltip.TimeEntryInTheCalendar)
        // One boolean per state, repeats included; nothing is filtered or deduplicated here.
        return collector.emit(b)
    }
}
