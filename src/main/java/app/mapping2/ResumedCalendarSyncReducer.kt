/*
 * Starts a resume sync once access restrictions are loaded. The action is first written into
 * state; then, if the action's restrictions equal Resumed, the user is loaded and no restrictions
 * apply, sync status observation and an external calendar refresh are returned. Any other
 * combination, and every other action, produces no effects.
 */
package app.mapping2

import app.action.AppAction
import app.action.AppAction.AccessRestrictionsLoaded
import app.action.AppState
import app.effects.ExternalCalendarsEffect
import com.weltera.domain.reducers.LifecycleState
import app.effects2.Restriction
import app.effects2.SyncController
import com.weltera.komposable.architecture.Effect
import com.weltera.komposable.architecture.Reducer
import com.weltera.komposable.architecture.Mutable as Store2
import app.di2.ExternalCalendarsScheduler
import loadable.Loadable.Loaded
import extensions.run
import syncstatus.observeSyncStatus
import com.weltera.models.domain.SyncReason

class ResumedCalendarSyncReducer(
    private val syncController: SyncController,
    private val externalCalendarService: ExternalCalendarsScheduler,
) : Reducer<AppState, AppAction> {

    override fun reduce(state: Store2<AppState>, action: AppAction): List<Effect<AppAction>> =
        when (action) {
            is AccessRestrictionsLoaded -> {
                // Updating first means the user and restriction checks below read the state this
                // action just produced.
                state.update(ResumedSyncUpdate(action))
                if (action.restrictions == LifecycleState.Resumed &&
                    state.getState().user is Loaded &&
                    state.getState().accessRestrictions == Restriction.NoRestrictions
                ) {
                    // Sync-status effects come first, then the calendar effect, which shows the
                    // last favorite and does not skip the download.
                    syncController.observeSyncStatus(SyncReason.AppResumed) +
                            ExternalCalendarsEffect(
                                externalCalendarService,
                                showLastFavorite = true,
                                skipDownload = false
                            ).run()
                } else {
                    emptyList()
                }
            }

            else -> {
                emptyList()
            }
        }
}
