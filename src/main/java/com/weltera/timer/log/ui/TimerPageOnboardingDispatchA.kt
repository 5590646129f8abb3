/*
 * Adapts the onboarding store to a plain function type, so each OnboardingAction passed in is
 * dispatched to that store unchanged.
 */
package com.weltera.timer.log.ui

import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.ui.OnboardingStoreViewModel

class TimerPageOnboardingDispatchA(
    private val store: OnboardingStoreViewModel,
) : (OnboardingAction) -> Unit {
    override fun invoke(action: OnboardingAction) = store.run { dispatch(action) }
}
