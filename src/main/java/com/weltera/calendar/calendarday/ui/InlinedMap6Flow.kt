/*
 * Maps onboarding states to booleans lazily: each collect call collects upstream afresh through an
 * InlinedMap6FlowCollector that does the conversion.
 */
package com.weltera.calendar.calendarday.ui

import com.weltera.onboarding.domain.OnboardingState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InlinedMap6Flow(private val upstream: Flow<OnboardingState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(InlinedMap6FlowCollector(collector))
    }
}
