/*
 * Sets up a user on the io dispatcher after a sync that followed login. It may first generate a
 * report for the configured first tab. It then stores whether the account is both blank and
 * created within the last seven days. It returns BlankUserSetupFinished or
 * ExistingUserSetupFinished for the reducer. The factory holds the shared dependencies, so a
 * caller supplies only firstTab.
 */
package app.state3

import app.destination.Destination
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.ReportRepository
import app.sync.api.TemplateRepository
import app.sync.api.UserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import time.TimeService

class SetupUserEffect(
    private val firstTab: Destination?,
    private val settingsRepository: ReportRepository,
    private val userRepository: TemplateRepository,
    private val timeService: TimeService,
    private val onboardingStorage: UserRepository,
    private val isBlankAccount: IsBlankAccountInteractor,
    private val dispatcherProvider: DispatcherProvider,
) : Effect<SyncAction> {
    class SetupUserEffectFactory(
        private val settingsRepository: ReportRepository,
        private val userRepository: TemplateRepository,
        private val isBlankAccount: IsBlankAccountInteractor,
        private val timeService: TimeService,
        private val onboardingStorage: UserRepository,
        private val dispatcherProvider: DispatcherProvider
    ) {
        operator fun invoke(
            firstTab: Destination?,
        ): SetupUserEffect {
            return SetupUserEffect(
                firstTab,
                settingsRepository,
                userRepository,
                timeService,
                onboardingStorage,
                isBlankAccount,
                dispatcherProvider,
            )
        }
    }

    override suspend fun execute(): SyncAction =
        withContext(dispatcherProvider.io) {
            // With no first tab, no report is generated.
            if (firstTab != null) {
                settingsRepository.generateReport(firstTab)
            }

            // first() takes only the current value of the state flow, suspending until one is
            // emitted; a null state or createdAt counts as not recent.
            val userState = userRepository.getTemplateState().first()
            val startedAtDate = userState?.createdAt

            // Example: createdAt at day 0 with now at day 5 gives day 7 after now, so true. With
            // now at exactly day 7 or later, isAfter is false.
            var firstTimeUploader = if (startedAtDate != null) {
                startedAtDate.plusDays(7).isAfter(timeService.nowDateTime())
            } else {
                false
            }

            // The local value shadows the interactor property; this call is the interactor's
            // invoke.
            val isBlankAccount = isBlankAccount()
            val isBlankAccountAndFirstTimeUploader = isBlankAccount && firstTimeUploader
            // The same flag is stored before being turned into the returned action, so the storage
            // and the action always agree.
            onboardingStorage.setUserActive(isBlankAccountAndFirstTimeUploader)

            if (isBlankAccountAndFirstTimeUploader) {
                SyncAction.BlankUserSetupFinished
            } else {
                SyncAction.ExistingUserSetupFinished
            }
        }
}
