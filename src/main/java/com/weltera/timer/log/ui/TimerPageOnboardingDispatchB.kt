/*
 * Exposes the onboarding store as a function value; every OnboardingAction it receives goes
 * straight to the store's dispatch.
 */
package com.weltera.timer.log.ui

import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.ui.OnboardingStoreViewModel

class TimerPageOnboardingDispatchB(
    private val store: OnboardingStoreViewModel,
) : (OnboardingAction) -> Unit {
    override fun invoke(action: OnboardingAction) = store.run { dispatch(action) }
}
