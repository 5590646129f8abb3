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

/**
 * Onboarding writes back its hints and back stack; workspaces and user are only read.
 */
fun mapOnboardingStateToAppState(appState: AppState, onboardingState: OnboardingState): AppState =
    appState.copy(
        loadedActiveOnboardingHints = onboardingState.loadedActiveOnboardingHints
            .toAnalyticsEvents(appState.loadedActiveOnboardingHints),
        manuallySetActiveOnboardingHints = onboardingState.manuallySetActiveOnboardingHints
            .toAnalyticsEvents(appState.manuallySetActiveOnboardingHints),
        backStack = onboardingState.backStack.toDestinations(appState.backStack)
    )
