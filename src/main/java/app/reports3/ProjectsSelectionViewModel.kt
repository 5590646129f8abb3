package app.reports3

import androidx.lifecycle.ViewModel
import app.effects2.Choice
import app.effects2.Selection
import app.redux.ScopableStore
import app.reports2.ReportEvent
import app.reports2.ReportsState
import app.timeentry2.Project
import g7.b_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import loadable.ViewStateHolder
import si.t_2
import wb.Identifier

/**
 * Exposes store state as a project picker; store calls are delegated directly to the wrapped
 * store.
 */
internal class ProjectsSelectionViewModel(private val store: ScopableStore<ReportsState, ReportEvent>) : ViewModel(), ViewStateHolder<ProjectsSelectionViewState>, ScopableStore<ReportsState, ReportEvent> by store {

    private val projects: Flow<Map<Project.ProjectId2, Project>> = b_2.n(store.state.map { it.projects })

    /**
     * Selected ids are compared as Identifier.Some wrappers, so rows must wrap their map key the
     * same way.
     */
    private val selectedProjects: Flow<Set<Identifier<Project.ProjectId, Project.ProjectId2>>> = b_2.n(store.state.map { 
        it.localState.selectedProjects
    })
    
    /**
     * Search text is converted to a plain String so an empty field yields an empty query.
     */
    private val query: Flow<String> = b_2.n(store.state.map {
        t_2.e0(it.localState.searchField.text()).toString()
    })
    
    // Only projects that belong to a client and match the query are offered for selection
    override val viewStateFlow: Flow<ProjectsSelectionViewState> = combine(projects, selectedProjects, query) { projects, selectedProjects, query ->
        ProjectsSelectionViewState(
            query = query,
            projects = Selection.Selecting(projects.filter { (_, project) ->
                project.clientId != null && (query.isEmpty() || t_2.u(project.name, query, true))
            }.map { (id, project) ->
                Choice(
                    value = ProjectSelectionViewModel(
                        projectId = Identifier.Some(id),
                        name = project.name,
                        color = project.color
                    ),
                    text = project.name,
                    selected = selectedProjects.contains(Identifier.Some(id))
                )
            })
        )
    }

    /**
     * Before any flow emits, the screen shows no project list.
     */
    override val initialViewState: ProjectsSelectionViewState
        get() = ProjectsSelectionViewState()
}
