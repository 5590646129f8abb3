/*
 * Converts each emitted OnboardingState into its set of loaded active onboarding hints and passes
 * that set downstream.
 */
package com.weltera.timer.log.ui

import com.weltera.models.domain.OnboardingHint
import com.weltera.onboarding.domain.OnboardingState
import kotlinx.coroutines.flow.FlowCollector

/** Inlined-map collector — unwraps `onboardingState.map { loadedActiveOnboardingHints }`. */
class TimerPageInlinedMap9Collector(private val collector: FlowCollector<Set<OnboardingHint>>) : FlowCollector<Any?> {
    /**
     * A value that is not an OnboardingState, null included, fails the cast with
     * ClassCastException and nothing reaches the wrapped collector.
     */
    override suspend fun emit(value: Any?) {
        val copy = ((value as OnboardingState).loadedActiveOnboardingHints)
        collector.emit(copy)
    }
}
