package com.weltera.onboarding.domain

import loadable.Loadable
import com.weltera.common.feature.navigation.BackStackAwareState
import com.weltera.models.domain.OnboardingHint
import app.timeentry2.User
import app.timeentry2.Workspace
import com.weltera.models.navigation.Route

/**
 * Active hints are kept in two sets, one loaded and one set by hand, so each source can change
 * without overwriting the other.
 */
data class OnboardingState(
    val loadedActiveOnboardingHints: Set<OnboardingHint> = emptySet(),
    val manuallySetActiveOnboardingHints: Set<OnboardingHint> = emptySet(),
    val workspaces: Map<Workspace.LocalId, Workspace>,
    val user: Loadable<User>,
    override val backStack: List<Route>
) : BackStackAwareState<OnboardingState> {
    /**
     * Back-stack navigation replaces only the route list; hints, workspaces and user are carried
     * over unchanged.
     */
    override fun changeBackStack(route: List<Route>): OnboardingState =
        copy(backStack = route)

    /**
     * A hint shows while either source holds it as active, the loaded one or the one set by hand.
     */
    fun shouldShow(hint: OnboardingHint): Boolean =
        hint in loadedActiveOnboardingHints || hint in manuallySetActiveOnboardingHints

    /**
     * Every active hint, from either source.
     */
    val onboardingHints: Set<OnboardingHint>
        get() = loadedActiveOnboardingHints + manuallySetActiveOnboardingHints
}
