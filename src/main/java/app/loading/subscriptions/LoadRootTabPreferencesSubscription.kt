/*
 * Merges two report repository streams with the local cache into one root-tab-preferences action,
 * ignoring the incoming app state.
 */
package app.loading.subscriptions

import app.action.AppAction
import app.action.AppState
import app.redux.StateProjection
import app.state.DataState
import app.sync.api.LocalRepository
import app.sync.api.ReportRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class LoadRootTabPreferencesSubscription(
    private val store: ReportRepository,
    private val preferences: LocalRepository
) : StateProjection<AppState, AppAction> {
    override fun project(state: Flow<AppState>): Flow<AppAction> {
        // combine waits until all three sources have emitted once, then re-emits with the latest
        // of each on any change; the report cache feeds tabsPreference, the report state
        // selectedTab and the local cache tabsVisibility.
        return combine(
            store.reportCache,
            store.reportState,
            preferences.localCache
        ) { tabsPreference, selectedTab, tabsVisibility ->
            AppAction.IcActionWrapper(
                DataState.RootTabPreferencesLoaded(
                    tabsPreference = tabsPreference,
                    selectedTab = selectedTab,
                    tabsVisibility = tabsVisibility
                )
            )
        }
    }
}
