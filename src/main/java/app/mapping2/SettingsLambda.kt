/*
 * Holds three small handlers: one stores an enqueued action as the pending backend action, one
 * forwards an action to a store, and one sets the reports search query.
 */
package app.mapping2

import app.action.AppAction
import app.action.AppState
import app.reports2.ReportEvent
import app.reports2.ReportsState
import app.redux.ScopableStore

/**
 * Requires an AppAction.EnqueueAction; its inner action replaces any earlier pendingBackendAction.
 */
val ActionWrapperEnqueueAction: (AppState, AppAction) -> AppState = { state, action ->
    state.copy(
        pendingBackendAction = (action as AppAction.EnqueueAction).action
    )
}

val GetActionsAndWrapFromSettingsStore: (AppAction, ScopableStore) -> Unit =
    { action: AppAction, store: ScopableStore ->
        store.dispatch(action)
    }

/**
 * Requires ReportEvent.OnQueryInputted; only searchQuery changes, and the other local state fields
 * are kept.
 */
val ReportFilterReportsState: (ReportsState, ReportEvent) -> ReportsState = { state, reportEvent ->
    state.copy(
        localState = state.localState.copy(
            searchQuery = (reportEvent as ReportEvent.OnQueryInputted).query,
        )
    )
}
