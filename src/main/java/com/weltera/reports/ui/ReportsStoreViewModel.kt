package com.weltera.reports.ui

import androidx.lifecycle.ViewModel
import domain.ReportsAction
import domain.ReportsCustomSelectionViewStateSelector
import domain.ReportsState
import domain.ReportsViewStateSelector
import extensions.select
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import model.ReportsViewState
import com.weltera.komposable.architecture.Store
import viewmodel.HasViewState

class ReportsStoreViewModel(
    private val store: Store<ReportsState, ReportsAction>,
    reportsSelector: ReportsViewStateSelector,
    customSelectionSelector: ReportsCustomSelectionViewStateSelector
) : ViewModel(), HasViewState<ReportsViewState>, Store<ReportsState, ReportsAction> by store {

    /**
     * Only start date, end date or zoom level changes re-run the reports selector, and a burst of
     * such changes within 300 ms yields just the last one, so quick range edits don't recompute
     * reports each time.
     */
    private val reportsFlow = state
        .distinctUntilChanged(::reportsAreEquivalent)
        .debounce(debounceMillis)
        .select(reportsSelector)

    /**
     * Re-selects only when isCustomSelectionActive flips; other changes to the custom selection do
     * not reach the selector.
     */
    private val customSelectionFlow = store.state
        .distinctUntilChanged(::customSelectionIsEquivalent)
        .select(customSelectionSelector)

    private val workspaceSelectionFlow = store.state
        .distinctUntilChanged(::workspaceSelectionIsEquivalent)
        .map { it.header.currentWorkspaceName }

    /**
     * Not deduplicated here; repeated values are dropped by the distinctUntilChanged on the
     * combined view state.
     */
    private val multiWorkspaceFlow = store.state.map { it.workspaces.size > 1 }

    val toggleState = store.state.map { state -> state.header.toggleState }.distinctUntilChanged()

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

    val initialViewState = ReportsViewState(0)
    override fun getInitialState() = initialViewState

    /**
     * Returns true when the states count as equal, which suppresses the emission.
     */
    private fun reportsAreEquivalent(prev: ReportsState, next: ReportsState) =
        prev.startDate == next.startDate &&
            prev.endDate == next.endDate &&
            prev.header.zoomLevel == next.header.zoomLevel

    private fun customSelectionIsEquivalent(prev: ReportsState, next: ReportsState) =
        prev.header.isCustomSelectionActive == next.header.isCustomSelectionActive

    private fun workspaceSelectionIsEquivalent(prev: ReportsState, next: ReportsState) =
        prev.header.currentWorkspaceName == next.header.currentWorkspaceName

    companion object {
        private const val debounceMillis = 300L
    }
}
