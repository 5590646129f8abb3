/*
 * Combines the two active-hint collections of each onboarding state into a single set for the
 * downstream collector.
 */
package com.weltera.timer.favorite.create.ui

import com.weltera.onboarding.domain.OnboardingState
import kotlinx.coroutines.flow.FlowCollector

class CreateFavoriteMapHintsCollector<T>(private val collector: FlowCollector<Set<*>>) :
    FlowCollector<OnboardingState> {

    override suspend fun emit(value: OnboardingState) {
        // Set union, so a hint present in both loaded and manually set hints appears once.
        val tmp = value.loadedActiveOnboardingHints + value.manuallySetActiveOnboardingHints
        collector.emit(tmp)
    }
}
