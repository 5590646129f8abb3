/*
 * Runs the onboarding sync as a reducer. StartSyncing resets the progress and then either
 * exchanges an OAuth code for a token or starts the sync through SyncController. Later sync events
 * record their stage in appStatusState.syncProgress. When the sync finishes and the back stack
 * holds an OAuth step, SetupUserEffect runs; its BlankUserSetupFinished result updates the
 * preferences and moves to permission onboarding. The expected order is StartSyncing, then an
 * optional token exchange, then the sync events, then SyncFinished, then a setup result.
 */
package app.state3

import app.destination.Destination
import app.effects2.AppStatusState
import app.effects2.SyncController
import app.effects2.UpdateUserPreferencesEffect
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import app.security.ExchangeTokenEffect
import app.timeentry2.OAuthStep
import app.timeentry2.SyncResult
import app.timeentry2.UserPreferencesState
import com.weltera.komposable.extensions.mutateWithoutEffects
import synccontrol.invoke
import time.TimeService

class OnboardingReducer(
    private val syncController: SyncController,
    private val timeService: TimeService,
    private val setupUserEffectFactory: SetupUserEffect.SetupUserEffectFactory,
    private val updateUserPreferencesEffectFactory: UpdateUserPreferencesEffect.UpdateUserPreferencesEffectFactory,
    private val exchangeForTogglAccessTokenEffectFactory: ExchangeTokenEffect.Dependencies,
) : Reducer<SyncState, SyncAction> {

    override fun reduce(
        store: Store2<SyncState, SyncAction>,
        action: SyncAction,
    ): List<Effect<SyncAction>> {
        return when (action) {
            is SyncAction.StartSyncing -> {
                // Every branch builds a fresh AppStatusState, so any field not passed takes its
                // default. A later step therefore replaces the isConnectedToNetwork = false that
                // OfflineModeDetected set.
                store.mutateWithoutEffects {
                    copy(
                        appStatusState = AppStatusState(
                            syncProgress = SyncResult.UnknownResult,
                        ),
                    )
                }

                // The OAuth step found here decides how the sync begins; an empty back stack, or
                // one with no OAuth step, gives null.
                val syncStep = findLoadedWorkspace(store)
                when (syncStep){
                    is OAuthStep.ExchangeAccessToken -> {
                        // The success action carries the original syncReason, so the sync that
                        // starts after the token exchange keeps the reason that began it.
                        listOf(
                            exchangeForTogglAccessTokenEffectFactory.create(
                                authCode = syncStep.oAuthCode,
                                codeVerifier = syncStep.codeVerifier,
                                { SyncAction.ExchangeAccessTokenSucceeded(action.syncReason) },
                                { exception -> SyncAction.ExchangeAccessTokenFailed(exception) },
                            )
                        )
                    }

                    is OAuthStep.AfterLogin,
                    null ,
                    -> {
                        // The result of syncController becomes the returned effect list.
                        syncController.invoke(action.syncReason)
                    }
                }

            }

            is SyncAction.ExchangeAccessTokenSucceeded -> {
                store.update { state ->
                    state
                }
                // Starts the postponed sync only once the token exchange has succeeded, with the
                // same reason passed in StartSyncing.
                syncController.invoke(action.syncReason)
            }

            is SyncAction.SyncStarted -> {
                store.mutateWithoutEffects {
                    copy(
                        appStatusState = AppStatusState(
                            syncProgress = SyncResult.Syncing(action.stepIndex, action.step),
                        ),
                    )
                }
                emptyList()
            }

            is SyncAction.ExchangeAccessTokenFailed -> {
                // A failed token exchange is stored the same way as a failed sync, and no sync is
                // started.
                store.mutateWithoutEffects {
                    copy(
                        appStatusState = AppStatusState(
                            syncProgress = SyncResult.Failed(action.exception),
                        ),
                    )
                }

                emptyList()
            }

            is SyncAction.SyncFailed -> {
                store.mutateWithoutEffects {
                    copy(
                        appStatusState = AppStatusState(
                            syncProgress = SyncResult.Failed(action.exception),
                        ),
                    )
                }

                emptyList()
            }


            is SyncAction.SyncFinished -> {
                store.mutateWithoutEffects {
                    copy(
                        appStatusState = AppStatusState(
                            syncProgress = SyncResult.Synced,
                        ),
                    )
                }
                val syncStep = findLoadedWorkspace(store)

                // The user setup runs only when the back stack still holds AfterLogin or
                // ExchangeAccessToken; a sync with no OAuth step ends with no effects.
                if (syncStep == OAuthStep.AfterLogin || syncStep is OAuthStep.ExchangeAccessToken) {
                    // featureConfig may be null, and then firstTab is null too.
                    val remoteConfig = store.stateSource.invoke().featureConfig
                    val firstTab = remoteConfig?.newUsersFirstTab

                    listOf(
                        setupUserEffectFactory(
                            firstTab,
                        ),
                    )
                } else {
                    emptyList()
                }
            }

            is SyncAction.OfflineModeDetected -> {
                store.mutateWithoutEffects {
                    copy(
                        appStatusState = AppStatusState(
                            syncProgress = SyncResult.OfflineModeDetected,
                            isConnectedToNetwork = false,
                        ),
                    )
                }
                emptyList()
            }

            SyncAction.BlankUserSetupFinished -> {
                // This is read before the back stack changes; updateConfigState throws if
                // userPreferences is null.
                val config = updateConfigState(store.stateSource.invoke().userPreferences)
                // Passes actionSink a copy of the state whose back stack holds only
                // PermissionOnboarding.
                store.actionSink(
                    store.stateSource.invoke().copy(
                        backStack = mutableListOf(
                            Destination.PermissionOnboarding,
                        ),
                    ),
                )

                listOf(
                    updateUserPreferencesEffectFactory.invoke(
                        userPreferences = config,
                    ),
                )
            }

            SyncAction.ExistingUserSetupFinished -> {
                store.update { state ->
                    state
                }
                emptyList()
            }
        }
    }

    /**
     * Requires non-null preferences (the !! throws a NullPointerException otherwise). It keeps
     * every field except isBlankUser.initialBlankUser, which it sets to false.
     */
    private fun updateConfigState(oldConfig: UserPreferencesState?): UserPreferencesState {
        return oldConfig!!.copy(
            isBlankUser = oldConfig.isBlankUser.copy(
                initialBlankUser = false,
            ),
        )
    }

    companion object {
        /**
         * For example, a back stack [plain destination, provider of AfterLogin, provider of
         * ExchangeAccessToken] gives AfterLogin. Entries that are not providers, or whose get() is
         * not an OAuthStep, are skipped. get() runs on every provider, because mapNotNull finishes
         * before firstOrNull.
         */
        private fun findLoadedWorkspace(store: Store2<SyncState, SyncAction>): OAuthStep? {
            return store.stateSource().backStack
                .mapNotNull { (it as? Destination.Provider<*>)?.get() as? OAuthStep }
                .firstOrNull()
        }
    }
}
