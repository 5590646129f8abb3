package com.weltera.reports.ui

import androidx.lifecycle.ViewModel
import app.reports2.ReportEvent as ReportsAction
import app.reports2.DateRangePickerStateMapper as ReportsCustomSelectionViewStateSelector
import app.reports2.ReportsState
import app.reports2.ReportsSelector as ReportsViewStateSelector
import dagger.hilt.android.lifecycle.HiltViewModel
import flowextensions.selectWith as select
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import model.ReportsViewState
import com.weltera.komposable.architecture.Store
import viewstate.HasViewState

@HiltViewModel
class ReportsStoreViewModel @Inject constructor(
    private val store: Store<ReportsState, ReportsAction>,
    reportsSelector: ReportsViewStateSelector,
    customSelectionSelector: ReportsCustomSelectionViewStateSelector
) : ViewModel(), HasViewState<ReportsViewState>, Store<ReportsState, ReportsAction> by store {

    /**
     * Only date range or report data changes re-run the reports selector, and a burst of such
     * changes within 300 ms yields just the last one, so quick range edits don't recompute
     * reports each time.
     */
    private val reportsFlow = state
        .distinctUntilChanged(::reportsAreEquivalent)
        .debounce(debounceMillis)
        .select(reportsSelector)

    /**
     * Re-selects only when the custom date range selection changes.
     */
    private val customSelectionFlow = store.state
        .distinctUntilChanged(::customSelectionIsEquivalent)
        .select(customSelectionSelector)

    private val workspaceSelectionFlow = store.state
        .distinctUntilChanged(::workspaceSelectionIsEquivalent)
        .map { it.currentWorkspaceName }

    /**
     * Not deduplicated here; repeated values are dropped by the distinctUntilChanged on the
     * combined view state.
     */
    private val multiWorkspaceFlow = store.state.map { it.workspaces.size > 1 }

    // Whether the workspace picker is open, with its choices.
    val toggleState = store.state.map { state -> state.localState.workspaceSelection }.distinctUntilChanged()

    /**
     * combine emits nothing until each of the five flows has emitted once, and then emits again
     * whenever any one of them does.
     */
    override val viewState =
        combine(
            reportsFlow,
            customSelectionFlow,
            workspaceSelectionFlow,
            multiWorkspaceFlow,
            toggleState
        ) { reports, customSelection, workspace, hasMultipleWorkspaces, toggleState ->
            ReportsViewState(
                reports = reports,
                customSelection = customSelection,
                currentWorkspaceName = workspace,
                hasMultipleWorkspaces = hasMultipleWorkspaces,
                toggleState = toggleState
            )
        }.distinctUntilChanged()

    override val initialViewState = ReportsViewState()
    fun getInitialState() = initialViewState

    /**
     * Returns true when the states count as equal, which suppresses the emission.
     */
    private fun reportsAreEquivalent(prev: ReportsState, next: ReportsState) =
        prev.localState.dateRange == next.localState.dateRange &&
            prev.reportData == next.reportData &&
            prev.preferences == next.preferences

    private fun customSelectionIsEquivalent(prev: ReportsState, next: ReportsState) =
        prev.localState.datePickerDateRangeSelection == next.localState.datePickerDateRangeSelection

    private fun workspaceSelectionIsEquivalent(prev: ReportsState, next: ReportsState) =
        prev.currentWorkspaceName == next.currentWorkspaceName

    // The workspace the report is for: the one picked in the reports, else the user's default.
    private val ReportsState.currentWorkspaceName: String?
        get() = workspaces[localState.selectedWorkspaceId ?: user.defaultWorkspaceId]?.name

    companion object {
        private const val debounceMillis = 300L
    }
}
