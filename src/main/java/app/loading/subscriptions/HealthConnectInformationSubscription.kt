/*
 * Turns the app state stream into Health Connect data actions. States that pass the filterWhile
 * step, the loaded-user check and de-duplication either trigger a gateway query or produce
 * Uninitialized when the feature flag is off. The gateway query checks availability first, and
 * only an installed Health Connect leads to reading the granted permissions and then the records
 * under them. Each outcome, failures included, is wrapped as a DataStateAction, so a failed query
 * yields an Error value rather than ending the flow.
 */
package app.loading.subscriptions

import android.content.Context
import app.action.AppAction
import app.action.AppState
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.domain.reducers.LifecycleState
import app.healthconnect.HealthConnectGateway
import app.redux.StateProjection
import app.state.DataState
import com.weltera.models.domain.HealthConnectInfo
import com.weltera.models.domain.HealthConnectStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import loadable.Loadable
import time.TimeService
import java.time.ZoneOffset

/**
 * Projects app state into a single Health Connect info action, emitted only after the user has
 * loaded and re-emitted when the reload signal or the feature's flag changes.
 */
class HealthConnectInformationSubscription(
    private val context: Context,
    private val sessionHolder: DispatcherProvider,
    private val clock: TimeService,
    private val healthConnectRepository: HealthConnectGateway,
) : StateProjection<AppState, AppAction> {
    override fun project(state: Flow<AppState>): Flow<AppAction> {
        return state
            .filterWhile { it.lifecycleState != LifecycleState.Resumed }
            .filter { it.user is Loadable.Loaded }
            .distinctUntilChangedBy(StateMapper(0))
            .map { state ->
                if (state.featureConfig?.healthConnectEnabled == true) {
                    // The suspending gateway calls run on the io dispatcher, and runCatching
                    // converts any thrown exception into HealthConnectInfo.Error so the upstream
                    // state flow keeps being collected.
                    withContext(sessionHolder.io) {
                        runCatching { healthConnectInfo() }
                            .getOrElse { throwable -> HealthConnectInfo.Error(throwable) }
                    }
                } else {
                    HealthConnectInfo.Uninitialized
                }
            }
            .map { DataState.HealthConnectInfoLoaded(it) }
            .map { AppAction.DataStateAction(it) }
    }

    private suspend fun healthConnectInfo(): HealthConnectInfo {
        // Only Installed goes on to read permissions and records; the other two statuses map
        // directly with no further gateway calls.
        return when (val status = healthConnectRepository.healthConnectAvailability(context)) {
            HealthConnectStatus.Unsupported -> HealthConnectInfo.Unsupported
            HealthConnectStatus.NotInstalled -> HealthConnectInfo.NotInstalled
            HealthConnectStatus.Installed -> {
                // Reads records from two weeks back until tomorrow
                val start = clock.nowDateTime().minusWeeks(2)
                // The clock is read separately for start and end, so the window is about 15 days:
                // 14 days before now through 24 hours after now.
                val end = clock.nowDateTime().plusDays(1)
                val grantedPermissions =
                    healthConnectRepository.getGrantedPermissions(context)
                // The gateway receives a ZoneOffset built from the clock's zone offset id.
                val zoneOffset = ZoneOffset.of(clock.zoneOffset().id)
                val sessions =
                    healthConnectRepository.readRecords(
                        context,
                        grantedPermissions,
                        start,
                        end,
                        zoneOffset,
                    )
                HealthConnectInfo.Installed(grantedPermissions, sessions)
            }
        }
    }
}
