/*
 * Turns the reports store state into the project picker's view state. Three deduplicated flows
 * (project map, selected ids and trimmed query) are read from the same state and combined. Each
 * time any of them changes, the row list is rebuilt. Store members are delegated, so events sent
 * here reach the store this model reads.
 */
package app.reports3

import androidx.lifecycle.ViewModel
import app.effects2.Choice
import app.effects2.Selection
import app.redux.ScopableStore
import app.reports2.ReportEvent
import app.reports2.ReportsState
import app.timeentry2.Project
import identifier.Identifier
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import loadable.ViewStateHolder

internal class ProjectsSelectionViewModel(private val store: ScopableStore<ReportsState, ReportEvent>) : ViewModel(), ViewStateHolder<ProjectsSelectionViewState>, ScopableStore<ReportsState, ReportEvent> by store {

    /**
     * Deduplicated so unrelated state changes don't trigger a rebuild.
     */
    private val projects: Flow<Map<Project.ProjectId, Project>> = store.state.map { it.projects }.distinctUntilChanged()

    /**
     * Selected ids are compared as Identifier.Local wrappers, so rows must wrap their map key the
     * same way.
     */
    private val selectedProjects: Flow<Set<Identifier<Project.ServerId, Project.ProjectId>>> = store.state.map { 
        it.localState.selectedProjects
    }.distinctUntilChanged()
    
    private val query: Flow<String> = store.state.map {
        // Trimmed so a whitespace-only query counts as empty and lists every client project; for
        // example, "  ab " becomes "ab".
        it.localState.searchQuery.query.trim().toString()
    }.distinctUntilChanged()
    
    // Only projects that belong to a client and match the query are offered for selection
    override val viewStateFlow: Flow<ProjectsSelectionViewState> = combine(projects, selectedProjects, query) { projects, selectedProjects, query ->
        ProjectsSelectionViewState(
            query = query,
            projects = Selection.Selecting(projects.filter { (_, project) ->
                project.clientId != null && (query.isEmpty() || project.name.contains(query, true))
            }.map { (id, project) ->
                Choice(
                    value = ProjectSelectionViewModel(
                        projectId = Identifier.Local(id),
                        name = project.name,
                        color = project.color
                    ),
                    label = project.name,
                    isSelected = selectedProjects.contains(Identifier.Local(id))
                )
            })
        )
    }

    /**
     * Returns a new default state on each read, not the latest value of viewStateFlow.
     */
    override val viewState: ProjectsSelectionViewState
        get() = ProjectsSelectionViewState()
}
