/*
 * Turns the onboarding view model into a plain (OnboardingAction) -> Unit function, so that code
 * holding only that function can still dispatch actions to the view model.
 */
package com.weltera.calendar.calendarday.ui

import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.ui.OnboardingStoreViewModel

internal class OnboardingDispatchFunction(
    private val viewModel: OnboardingStoreViewModel
) : Function1<OnboardingAction, Unit> {
    override fun invoke(action: OnboardingAction) {
        viewModel.dispatch(action)
    }
}
