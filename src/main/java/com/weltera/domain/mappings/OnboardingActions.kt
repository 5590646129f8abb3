/*
 * Wraps an onboarding action in the app action the store receives for onboarding.
 */
package com.weltera.domain.mappings

import app.action.AppAction
import com.weltera.onboarding.domain.OnboardingAction

fun mapOnboardingActionToAppAction(onboardingAction: OnboardingAction): AppAction =
    AppAction.Onboarding(onboardingAction)
