/*
 * Records that a route class was visited by writing it to onboarding storage on the IO dispatcher,
 * and produces no follow-up action. The type parameter Action only lets this effect fit whichever
 * action type the caller expects; each create call on the Factory sets it.
 */
package com.weltera.onboarding.domain

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.models.navigation.Route
import com.weltera.repository.interfaces.OnboardingStorage
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

class MarkRouteAsVisitedEffect<Action>(
    private val dispatcherProvider: DispatcherProvider,
    private val onboardingStorage: OnboardingStorage,
    private val route: Class<out Route>
) : Effect<Action> {
    override suspend fun execute(): Action? {
        withContext(dispatcherProvider.io) {
            onboardingStorage.markRouteAsVisited(route)
        }
        // Null means no action is fed back once the write completes.
        return null
    }

    @Singleton
    class Factory @Inject constructor(
        private val dispatcherProvider: DispatcherProvider,
        private val onboardingStorage: OnboardingStorage
    ) {
        fun <Action> create(route: Class<out Route>) =
            MarkRouteAsVisitedEffect<Action>(dispatcherProvider, onboardingStorage, route)
    }
}
