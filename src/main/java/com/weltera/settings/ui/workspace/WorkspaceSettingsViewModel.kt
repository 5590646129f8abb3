/*
 * Turns the workspace list selected from the app store's state into a stream of
 * WorkspaceSettingsState, and offers an empty-list state before the first emission; store calls
 * are delegated to the injected store.
 */
package com.weltera.settings.ui.workspace

import ab.select
import androidx.lifecycle.ViewModel
import hh.HasViewState
import jm.Action
import app.action.AppState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mm.WorkspacesSelector
import com.weltera.komposable.architecture.Store
import zm.WorkspaceSettingsState

class WorkspaceSettingsViewModel(
    private val store: Store<AppState, Action>,
    selector: WorkspacesSelector
) : ViewModel(), HasViewState, yk.Store<AppState, Action> by store {

    /**
     * Built once, so every read of initialState returns this same instance.
     */
    private val emptyState = WorkspaceSettingsState(emptyList())
    override val initialState: Any
        get() = emptyState

    // Workspace list selected from the app state
    private val stateFlow: Flow<List<Workspace>> = select(store.state, selector)

    override fun getWorkspaces(): Flow<WorkspaceSettingsState> = WorkspacesFlow(stateFlow)

    private class WorkspacesFlow(
        private val upstream: Flow<List<Workspace>>
    ) : Flow<WorkspaceSettingsState> {
        override suspend fun collect(collector: FlowCollector<WorkspaceSettingsState>) {
            // Nothing is filtered here: each upstream list, even one equal to the last, becomes
            // its own new state object.
            upstream.collect { collector.emit(WorkspaceSettingsState(it)) }
        }
    }
}
