/*
 * Signs the user out by tearing down local state on the IO dispatcher, then returns the given
 * success action for dispatch. It unsubscribes the push token and freezes sync before wiping the
 * repository. After the wipe, it cancels the periodic background jobs, clears notifications and
 * clears the local onboarding, usage and feature-history stores. The singleton Factory holds every
 * dependency, so callers supply only the success action.
 */
package com.weltera.common.feature.domain

import android.app.NotificationManager

import com.weltera.common.feature.services.externalCalendars.ExternalCalendarsService
import com.weltera.common.feature.services.organizations.OrganizationsSubscriptionsService
import com.weltera.common.feature.services.projectUsers.ProjectUsersService
import com.weltera.common.services.tokens.FcmTokenService
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.repository.interfaces.AppRepository
import com.weltera.repository.interfaces.FeatureUsageHistoryStorage
import com.weltera.repository.interfaces.OnboardingStorage
import com.weltera.repository.interfaces.UsageTrackingStorage

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext

/**
 * Action is the caller's own action type, bound to SignOutAction, and the success action is handed
 * back unchanged, so any reducer whose actions implement SignOutAction can use this effect.
 */
class SignOutEffect<Action : SignOutAction>(
    private val dispatcherProvider: DispatcherProvider,
    private val appRepository: AppRepository,
    private val fcmTokenService: FcmTokenService,
    private val syncController: SyncController,
    private val notificationManager: NotificationManager,
    private val onboardingStorage: OnboardingStorage,
    private val usageTrackingStorage: UsageTrackingStorage,
    private val externalCalendarsService: ExternalCalendarsService,
    private val projectUsersService: ProjectUsersService,
    private val featureUsageHistoryStorage: FeatureUsageHistoryStorage,
    private val syncOrganizationsSubscriptionsService: OrganizationsSubscriptionsService,
    private val successAction: Action
) : Effect<Action> {
    /**
     * The steps run one after another inside withContext, so if one throws, the later steps are
     * skipped, the exception propagates and no success action is returned.
     */
    override suspend fun execute() =
        withContext(dispatcherProvider.io) {
            fcmTokenService.unsubscribeToken()
            // A sync still running would write the pulled user (and its token) back after the
            // wipe, so it is stopped first.
            syncController.freeze()
            appRepository.clearAllData()
            // Periodic scheduling is cancelled separately from the freeze, which only stops a sync
            // that is already running.
            syncController.cancelPeriodic()
            externalCalendarsService.cancelPeriodicUpdate()
            projectUsersService.cancelPeriodicUpdate()
            // Removes every notification this app has posted, so nothing from the signed-out
            // account stays visible.
            notificationManager.cancelAll()
            onboardingStorage.clearUserCache()
            usageTrackingStorage.clear()
            featureUsageHistoryStorage.clear()
            syncOrganizationsSubscriptionsService.cancelPeriodicUpdate()
            // As the last expression, this is the withContext result, so execute returns it only
            // after every step above has completed.
            successAction
        }

    @Singleton
    class Factory @Inject constructor(
        private val dispatcherProvider: DispatcherProvider,
        private val appRepository: AppRepository,
        private val fcmTokenService: FcmTokenService,
        private val syncController: SyncController,
        private val notificationManager: NotificationManager,
        private val onboardingStorage: OnboardingStorage,
        private val usageTrackingStorage: UsageTrackingStorage,
        private val externalCalendarsService: ExternalCalendarsService,
        private val projectUsersService: ProjectUsersService,
        private val featureUsageHistoryStorage: FeatureUsageHistoryStorage,
        private val syncOrganizationsSubscriptionsService: OrganizationsSubscriptionsService
    ) {
        /**
         * The type parameter is per call, so one singleton factory can serve reducers with
         * different action types.
         */
        fun <Action : SignOutAction> create(successAction: Action): SignOutEffect<Action> = SignOutEffect(
            dispatcherProvider,
            appRepository,
            fcmTokenService,
            syncController,
            notificationManager,
            onboardingStorage,
            usageTrackingStorage,
            externalCalendarsService,
            projectUsersService,
            featureUsageHistoryStorage,
            syncOrganizationsSubscriptionsService,
            successAction
        )
    }
}
