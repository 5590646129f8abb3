/*
 * Signs the user out. It optionally revokes the stored API token on the server, then tears down
 * background work, notifications and session-related stores, and finally maps the outcome to an
 * action through the onSignOut callback. The steps run sequentially on the IO dispatcher, so each
 * call completes before the next starts. SignOutEffectFactory holds the injected dependencies once
 * and builds a new effect per sign-out request, supplying the callback and the revoke flag.
 */
package app.effects2

import android.app.NotificationManager
import app.api.ApiTokenStorage
import app.di2.ExternalCalendarsScheduler
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.sync.api.PreferencesRepository
import app.sync.api.ReportRepository
import app.sync.api.SessionRepository
import app.sync.api.SettingsRepository
import app.sync.api.UserRepository
import app.team.TeamDataService
import app.util.cancelWork
import auth.ApiClient
import tc.FcmTokenService
import javax.inject.Inject
import kotlinx.coroutines.withContext
import organization.subscription.SubscriptionUpdaterConfig

internal class SignOutEffect<Action : Switchable>(
    private val dispatcherProvider: DispatcherProvider,
    private val appRepository: SessionRepository,
    private val apiTokenStorage: ApiTokenStorage,
    private val fcmTokenService: FcmTokenService,
    private val syncController: SyncController,
    private val notificationManager: NotificationManager,
    private val onboardingStorage: UserRepository,
    private val usageTrackingStorage: PreferencesRepository,
    private val externalCalendarsService: ExternalCalendarsScheduler,
    private val teamDataService: TeamDataService,
    private val featureUsageHistoryStorage: SettingsRepository,
    private val syncOrganizationsSubscriptionsService: SubscriptionUpdaterConfig,
    private val settingsRepository: ReportRepository,
    private val authenticationApiClient: ApiClient,
    private val onSignOut: (Boolean) -> Action,
    val revokeRemoteToken: Boolean
) : Effect<Action> {
    /**
     * The result is onSignOut(false) when remote revocation fails, and onSignOut(true) once every
     * local step has run; only the revoke call is guarded, so an exception from any later step
     * propagates out of execute instead of producing an action.
     */
    override suspend fun execute(): Action =
        withContext(dispatcherProvider.io) {
            // This runs before the revoke attempt, so the push token is unsubscribed even when
            // revocation later fails and the effect returns early.
            fcmTokenService.unsubscribeToken()
            val token = apiTokenStorage.getToken()
            // Revocation is skipped when the flag is false or no token is stored, so sign-out
            // proceeds straight to local cleanup in both cases.
            if (revokeRemoteToken && token != null) {
                try {
                    authenticationApiClient.revokeToken(token)
                } catch (e: Throwable) {
                    // Any Throwable from revokeToken aborts the whole sign-out before local
                    // cleanup, leaving the stored token, scheduled work and notifications
                    // untouched.
                    return@withContext onSignOut(false)
                }
            }
            syncController.scheduleSync()
            syncController.cancel()
            appRepository.refreshSession()
            // Each background job is cancelled by its own string name through the work manager
            // reached from the owning service; the same cancelWork call shape is repeated for the
            // team-data and organization-subscription jobs.
            externalCalendarsService.contextProvider.workManager.cancelWork(1, "periodic-external-calendars-update")
            teamDataService.workManagerProvider.workManager.cancelWork(1, "fetch-team-data-worker")
            notificationManager.cancelAll()
            onboardingStorage.getCurrentUser()
            usageTrackingStorage.loadPreferences()
            featureUsageHistoryStorage.loadSettings()
            syncOrganizationsSubscriptionsService.configuration.workManager.cancelWork(1, "periodic-organization-subscription-update")
            settingsRepository.setReportVisible(true)
            // Reached only after every preceding step returned normally.
            onSignOut(true)
        }

    /**
     * The constructor takes the same fixed dependencies as SignOutEffect except the callback and
     * flag, which differ per call and are passed to create.
     */
    class SignOutEffectFactory @Inject constructor(
        val dispatcherProvider: DispatcherProvider,
        private val appRepository: SessionRepository,
        private val apiTokenStorage: ApiTokenStorage,
        private val fcmTokenService: FcmTokenService,
        private val syncController: SyncController,
        private val notificationManager: NotificationManager,
        private val onboardingStorage: UserRepository,
        private val usageTrackingStorage: PreferencesRepository,
        private val externalCalendarsService: ExternalCalendarsScheduler,
        private val teamDataService: TeamDataService,
        private val featureUsageHistoryStorage: SettingsRepository,
        private val syncOrganizationsSubscriptionsService: SubscriptionUpdaterConfig,
        private val settingsRepository: ReportRepository,
        private val authenticationApiClient: ApiClient,
    ) {
        fun <Action : Switchable> create(
            onSignOut: (Boolean) -> Action,
            revokeRemoteToken: Boolean
        ) =
            SignOutEffect(
                dispatcherProvider = dispatcherProvider,
                appRepository = appRepository,
                apiTokenStorage = apiTokenStorage,
                fcmTokenService = fcmTokenService,
                syncController = syncController,
                notificationManager = notificationManager,
                onboardingStorage = onboardingStorage,
                usageTrackingStorage = usageTrackingStorage,
                externalCalendarsService = externalCalendarsService,
                teamDataService = teamDataService,
                featureUsageHistoryStorage = featureUsageHistoryStorage,
                syncOrganizationsSubscriptionsService = syncOrganizationsSubscriptionsService,
                settingsRepository = settingsRepository,
                authenticationApiClient = authenticationApiClient,
                onSignOut = onSignOut,
                revokeRemoteToken = revokeRemoteToken
            )
    }
}
