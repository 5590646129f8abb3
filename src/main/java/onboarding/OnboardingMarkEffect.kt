/*
 * Turns a suspend block that runs on a UserRepository into an Effect that switches to the
 * provider's io dispatcher first. The Factory keeps the dispatcher provider and repository, so
 * callers pass only the block. Its builders type the effect as Action? and always yield null.
 */
package onboarding

import app.destination.Destination
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.UserRepository
import kotlinx.coroutines.withContext

// Runs the given block against the onboarding storage on the IO dispatcher
class OnboardingMarkEffect<Action>(
    private val dispatcherProvider: DispatcherProvider,
    private val onboardingStorage: UserRepository,
    private val execute: suspend UserRepository.() -> Action
) : Effect<Action> {
    override suspend fun execute(): Action =
        withContext(dispatcherProvider.io) { onboardingStorage.execute() }

    class Factory(
        private val dispatcherProvider: DispatcherProvider,
        private val onboardingStorage: UserRepository
    ) {
        /**
         * Calls getUserWithType with the destination class, drops that result and returns null.
         */
        fun <Action> createMarkRouteAsVisited(destinationType: Class<out Destination>) =
            OnboardingMarkEffect<Action?>(
                dispatcherProvider,
                onboardingStorage
            ) { getUserWithType(destinationType); null }

        fun <Action> create(execute: suspend UserRepository.() -> Unit) =
            OnboardingMarkEffect<Action?>(
                dispatcherProvider,
                onboardingStorage
            ) { execute(); null }
    }
}
