/*
 * Emits a map from each of three permissions to its latest SwitchFlow value, wrapped in
 * SetPermissionRequestsCount. The map is emitted only when it differs from the previous one.
 */
package app.loading.subscriptions

import app.action.AppAction
import app.action.AppState
import com.weltera.komposable.scope.DispatcherProvider
import app.redux.StateProjection
import app.timeentry2.Permission
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import repository.Repository
import repository.SwitchFlow

class LoadPermissionsSupportDataSubscription(
    private val store: Repository,
    private val dependencies: DispatcherProvider,
): StateProjection<AppState, AppAction> {

    /**
     * combine waits until all three per-permission flows have emitted before producing the first
     * map. flowOn moves the whole upstream chain onto the io dispatcher.
     */
    override fun project(state: Flow<AppState>) = listOf(
        Permission.Calendar, Permission.Notification, Permission.Camera
    ).map { pr -> SwitchFlow(store.dataStore.data, store, pr).map { pr to it } }
        .let { combine(it) { prPairs -> prPairs.toMap() } }
        .distinctUntilChanged()
        .map(AppAction::SetPermissionRequestsCount)
        .flowOn(dependencies.io)
}
