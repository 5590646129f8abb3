/*
 * Starts an onboarding time entry as a sync effect on the IO dispatcher: a non-blank account
 * yields OnboardingTimeEntryCreationSkipped, while a blank one gets an entry built by the factory
 * and started through the repository.
 */
package com.weltera.sync.domain

import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.OnboardingStorage
import com.weltera.repository.interfaces.TimeEntryRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

@Singleton
class StartOnboardingTimeEntryEffect @Inject constructor(
    private val repository: TimeEntryRepository,
    private val onboardingStorage: OnboardingStorage,
    private val isBlankAccount: IsBlankAccountInteractor,
    private val onboardingTimeEntryFactory: OnboardingTimeEntryFactory,
    private val dispatcherProvider: DispatcherProvider
) : Effect<SyncAction> {
    /**
     * The inferred result is SyncAction?, and it is null when either the factory or the repository
     * returns null.
     */
    override suspend fun execute() = withContext(dispatcherProvider.io) {
        if (!isBlankAccount()) {
            SyncAction.OnboardingTimeEntryCreationSkipped
        } else {
            startTimeEntry()
        }
    }

    private suspend fun startTimeEntry(): SyncAction.OnboardingTimeEntryStarted? {
        val startTimeEntryDTO = onboardingTimeEntryFactory.create() ?: return null
        // The flag is set before the repository call, so it stays set even when startTimeEntry
        // below returns null.
        onboardingStorage.markOnboardingTimeEntryWasCreated()
        repository.startTimeEntry(startTimeEntryDTO) ?: return null
        return SyncAction.OnboardingTimeEntryStarted
    }
}
