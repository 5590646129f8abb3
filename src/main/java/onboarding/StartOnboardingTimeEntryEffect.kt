/*
 * Builds an onboarding time entry request, calls resetUser on the user repository, fetches the
 * entry and reports TimeEntryStarted. All of this runs on the IO dispatcher.
 */
package onboarding

import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.TimeEntryStore
import app.sync.api.UserRepository
import kotlinx.coroutines.withContext

class StartOnboardingTimeEntryEffect(
    private val timeEntryRepository: TimeEntryStore,
    private val onboardingStorage: UserRepository,
    private val onboardingTimeEntryFactory: OnboardingTimeEntryFactory,
    private val dispatcherProvider: DispatcherProvider
) : Effect<ApiAction> {
    override suspend fun execute(): ApiAction? {
        return withContext(dispatcherProvider.io) {
            startTimeEntry()
        }
    }

    private suspend fun startTimeEntry(): ApiAction? {
        // A null request ends the effect early with no action, before resetUser runs.
        val timeEntryRequest = onboardingTimeEntryFactory.create() ?: return null
        onboardingStorage.resetUser()
        // A null entry also yields no action, even though resetUser has already run.
        val timeEntry = timeEntryRepository.fetchEntry(timeEntryRequest) ?: return null
        return ApiAction.TimeEntryStarted
    }

    class Factory(
        val timeEntryRepository: TimeEntryStore,
        val onboardingStorage: UserRepository,
        val onboardingTimeEntryFactory: OnboardingTimeEntryFactory,
        val dispatcherProvider: DispatcherProvider
    )
}
