/*
 * Runs the sync screen's state machine. A start action runs the sync effect built from
 * syncController, and the progress and failure actions record the current step in appStatusState.
 * When sync finishes, the AuthSyncReason found in the back stack picks the follow-up effects. Once
 * migration or the onboarding time entry reports back, the back stack is replaced with the Timer
 * route. No state is kept in the class: every change goes through mutateWithoutEffects on the
 * Mutable passed to reduce.
 */
package com.weltera.sync.domain

import app.timeentry2.SyncResult
import app.effects2.AppStatusState
import com.weltera.common.feature.domain.SyncController
import com.weltera.common.feature.domain.syncEffect
import com.weltera.komposable.extensions.mutateWithoutEffects
import com.weltera.common.feature.navigation.backStackOf
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.noEffect
import com.weltera.models.domain.AuthSyncReason
import com.weltera.models.domain.SyncProgress
import com.weltera.models.navigation.ParameterRoute
import com.weltera.models.navigation.Route
import com.weltera.sync.migration.MigrateRealmEntitiesEffect
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SyncReducer @Inject constructor(
    private val syncController: SyncController,
    private val migrateRealmEntitiesEffect: MigrateRealmEntitiesEffect,
    private val onboardingTimeEntryEffect: StartOnboardingTimeEntryEffect
) : Reducer<SyncState, SyncAction> {

    /**
     * The when is used as an expression without else, so the compiler forces every SyncAction case
     * to be handled and each branch returns the effect list.
     */
    override fun reduce(state: Mutable<SyncState>, action: SyncAction): List<Effect<SyncAction>> =
        when (action) {
            is SyncAction.StartSyncing -> syncController.syncEffect(action.syncReason)
            is SyncAction.SyncStarted -> state.setCurrentStepTo(SyncResult.Syncing(action.stepIndex, action.step))
            is SyncAction.SyncFailed -> state.setCurrentStepTo(SyncResult.Failed(action.exception))
            is SyncAction.OfflineModeDetected -> state.mutateWithoutEffects { copy(appStatusState = AppStatusState(syncProgress = SyncResult.OfflineModeDetected, showLoadingScreen = false)) }
            is SyncAction.SyncFinished -> {
                // The list returned here is dropped; the branch's result is the effect list from
                // the when below.
                state.setCurrentStepTo(SyncResult.Synced)
                // Example: a back stack holding a ParameterRoute with AfterLogin starts both
                // migration and onboarding. With no reason, or any other reason, no effect runs,
                // and the state stays at Synced with the loading screen shown.
                when (state.syncReason) {
                    AuthSyncReason.AfterSignUp -> afterSignUp()
                    AuthSyncReason.AfterLogin -> afterLogIn()
                    else -> noEffect()
                }
            }
            // These four follow-up results all end the same way, even a failed migration.
            SyncAction.MigrationFinished,
            is SyncAction.MigrationFailed,
            SyncAction.OnboardingTimeEntryStarted,
            SyncAction.OnboardingTimeEntryCreationSkipped -> {
                state.navigateToMain()
            }
        }

    /**
     * Keeps the other appStatusState fields but forces showLoadingScreen to true. Offline mode
     * instead builds a fresh AppStatusState with it set to false.
     */
    private fun Mutable<SyncState>.setCurrentStepTo(syncProgress: SyncProgress): List<Effect<SyncAction>> =
        mutateWithoutEffects { copy(appStatusState = appStatusState.copy(syncProgress = syncProgress, showLoadingScreen = true)) }

    /**
     * Replaces the whole back stack, so the sync route and its reason parameter are gone
     * afterwards.
     */
    private fun Mutable<SyncState>.navigateToMain(): List<Effect<SyncAction>> =
        mutateWithoutEffects { copy(backStack = backStackOf(Route.Timer)) }

    // First AuthSyncReason passed as a route parameter in the back stack
    private val Mutable<SyncState>.syncReason: AuthSyncReason?
        get() = this().backStack
            .mapNotNull { route ->
                when (route) {
                    is ParameterRoute<*> -> route.parameter
                    else -> null
                }
            }
            .filterIsInstance<AuthSyncReason>()
            .firstOrNull()

    /**
     * After sign-up only the onboarding time entry runs, with no migration.
     */
    private fun afterSignUp() = effectOf(onboardingTimeEntryEffect)

    private fun afterLogIn() = effectOf(migrateRealmEntitiesEffect, onboardingTimeEntryEffect)
}
