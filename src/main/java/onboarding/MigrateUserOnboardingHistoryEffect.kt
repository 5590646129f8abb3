package onboarding

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.UserRepository
import kotlinx.coroutines.withContext

/**
 * Triggers the migration of the user's onboarding history in the onboarding storage.
 */
class MigrateUserOnboardingHistoryEffect(
    private val dispatcherProvider: DispatcherProvider,
    private val onboardingStorage: UserRepository,
) : Effect<Any?> {
    /**
     * Runs on the IO dispatcher; the fetched user is discarded and the effect always yields null,
     * so it dispatches no follow-up action.
     */
    override suspend fun execute() = withContext(dispatcherProvider.io) {
        onboardingStorage.fetchUser()
        null
    }
}
