package com.weltera.domain.mappings

import app.action.AppState
import com.weltera.onboarding.domain.OnboardingState
import loadable.loadedMapOrEmpty

/**
 * Workspaces that are not loaded yet become an empty map, so onboarding never sees a loading or
 * failed state; hints and back stack are read in the onboarding rules' own terms.
 */
fun mapAppStateToOnboardingState(appState: AppState): OnboardingState =
    OnboardingState(
        loadedActiveOnboardingHints = appState.loadedActiveOnboardingHints.toOnboardingHints(),
        manuallySetActiveOnboardingHints = appState.manuallySetActiveOnboardingHints.toOnboardingHints(),
        workspaces = appState.workspaces.loadedMapOrEmpty(),
        user = appState.user,
        backStack = appState.backStack.toRoutes()
    )
