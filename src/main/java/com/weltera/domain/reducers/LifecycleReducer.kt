/*
 * Stores each lifecycle state reported by AppAction.Lifecycle. On a move into Resumed with a
 * loaded user, it returns one effect that starts a sync, makes sure periodic syncs are set, sets
 * periodic external calendar updates, and then dispatches no action.
 */
package com.weltera.domain.reducers

import app.action.AppAction
import app.action.AppState
import com.weltera.common.feature.domain.SyncController
import com.weltera.common.feature.services.externalCalendars.ExternalCalendarsService
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Mutable
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.extensions.effectOf
import com.weltera.komposable.extensions.noEffect
import com.weltera.models.domain.SyncReason
import javax.inject.Inject
import loadable.Loadable

/**
 * Keeps the app's lifecycle state. When the app comes back to the foreground with a signed-in
 * user, it syncs (unless a sync already runs) and makes sure the periodic syncs are scheduled.
 */
class LifecycleReducer @Inject constructor(
    private val syncController: SyncController,
    private val externalCalendarService: ExternalCalendarsService
) : Reducer<AppState, AppAction> {
    override fun reduce(state: Mutable<AppState>, action: AppAction): List<Effect<AppAction>> {
        if (action !is AppAction.Lifecycle) return noEffect()
        // The previous state has to be read before the mutation below, because the resume check
        // compares against it.
        val previous = state().lifecycleState
        state.mutate { copy(lifecycleState = action.lifecycleState) }
        // Only a change into Resumed counts. Another state followed by Resumed triggers a sync;
        // Resumed reported twice in a row triggers it only once.
        val resumed = action.lifecycleState == LifecycleState.Resumed && previous != LifecycleState.Resumed
        // The user check reads the state after the mutation. Without a Loaded user, the lifecycle
        // state is still recorded but no effect runs.
        return if (resumed && state().user is Loadable.Loaded) effectOf(resumeSyncEffect()) else noEffect()
    }

    private fun resumeSyncEffect() = object : Effect<AppAction> {
        override suspend fun execute(): AppAction? {
            // The three calls run one after another inside a single effect, and the launch is
            // given SyncReason.AppResumed as its reason.
            syncController.launchIfNotRunning(SyncReason.AppResumed)
            syncController.setPeriodicIfNotSet()
            externalCalendarService.setPeriodicUpdate()
            return null
        }
    }
}
