/*
 * Derives the project-selection screen state from the reports store's state stream. Three small
 * flows each pull one slice out of every ReportsViewState: the workspace map, the selected project
 * pairs and the trimmed search text. Each slice goes through distinctUntilChanged before combine
 * passes the latest three values to ViewStateCombiner, which builds the filtered, selectable list.
 * Store members are forwarded to the wrapped store.
 */
package com.weltera.reports.ui

import com.weltera.komposable.architecture.Store
import Mh.Flow
import Mh.FlowCollector
import Nc.Workspace
import Pa.ViewStateHolder
import app.reports2.ReportEvent as ReportsAction
import Yc.ReportsViewState
import Zc.Project
import Zc.ProjectsSelectionViewState
import androidx.lifecycle.ViewModel
import d8.combine
import d8.distinctUntilChanged
import Fb.SelectionItem
import Fb.SelectionItems
import kb.Pair

internal class ProjectsSelectionViewModel(private val store: Store<ReportsViewState, ReportsAction>) :
    ViewModel(), ViewStateHolder<ProjectsSelectionViewState>, Store<ReportsViewState, ReportsAction> by store {
    override val viewState: Flow<ProjectsSelectionViewState> =
        combine(WorkspacesFlow(store.state).distinctUntilChanged(), SelectedItemsFlow(store.state).distinctUntilChanged(), SearchTextFlow(store.state).distinctUntilChanged(), ViewStateCombiner())

    override val initialViewState: ProjectsSelectionViewState
        get() = ProjectsSelectionViewState(0)

    private class WorkspacesFlow(private val upstream: Flow<ReportsViewState>) : Flow<Map<Workspace.Id, Workspace>> {
        override suspend fun collect(collector: FlowCollector<Map<Workspace.Id, Workspace>>) =
            upstream.collect { collector.emit(it.workspaces) }
    }

    private class SelectedItemsFlow(private val upstream: Flow<ReportsViewState>) : Flow<Set<Pair<Workspace.ProjectId, Workspace.Id>>> {
        override suspend fun collect(collector: FlowCollector<Set<Pair<Workspace.ProjectId, Workspace.Id>>>) =
            upstream.collect { collector.emit(it.filter.selectedProjects) }
    }

    private class SearchTextFlow(private val upstream: Flow<ReportsViewState>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) =
            upstream.collect { collector.emit(it.filter.projectSearchText.value.trim().toString()) }
    }

    private class ViewStateCombiner :
        suspend (Map<Workspace.Id, Workspace>, Set<Pair<Workspace.ProjectId, Workspace.Id>>, String) -> ProjectsSelectionViewState {
        /**
         * Each kept workspace becomes a Project keyed by Pair.Second of its id, the same key form
         * that is looked up in selectedItems to set the checked flag.
         */
        override suspend fun invoke(
            workspaces: Map<Workspace.Id, Workspace>,
            selectedItems: Set<Pair<Workspace.ProjectId, Workspace.Id>>,
            searchText: String
        ): ProjectsSelectionViewState {
            // Keep entries that have a parent and, if a search text is given, whose name contains it
            val filteredWorkspaces = workspaces
                .filter { (_, workspace) -> workspace.parent != null && (searchText.isEmpty() || workspace.name.contains(searchText, true)) }
                .map { (workspaceId, workspace) ->
                    SelectionItem(
                        Project(Pair.Second(workspaceId), workspace.name, workspace.color),
                        workspace.name,
                        selectedItems.contains(Pair.Second(workspaceId))
                    )
                }
            // Items keep the map's iteration order. For example, with search "ab", a workspace
            // named "Lab" that has a parent passes the case-insensitive match and is checked if
            // Pair.Second of its id is in selectedItems. A workspace with a null parent is dropped
            // even if its name matches.
            return ProjectsSelectionViewState(searchText, SelectionItems.SelectionItemList(filteredWorkspaces))
        }
    }
}
