/*
 * Adapts the app store to RunningTimeEntryProvider. Each store state emission becomes the running
 * entry's description and project label, or null when no entry is running. Time entries, projects
 * and tasks that are not loaded count as empty maps.
 */
package widgets.state

import app.action.AppAction
import app.action.AppState
import app.redux.ScopableStore
import app.timeentry4.findRunningInValues
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import loadable.loadedMapOrEmpty
import tile.RunningTimeEntryProvider
import tile.RunningTimeEntryState

class WidgetStateSource(
    private val store: ScopableStore<AppState, AppAction>,
) : RunningTimeEntryProvider {
    override fun observe(): Flow<RunningTimeEntryState?> =
        store.state.map { value ->
            value.timeEntries.loadedMapOrEmpty().findRunningInValues()?.let { runningTimeEntry ->
                val projects = value.projects.loadedMapOrEmpty()
                val tasks = value.tasks.loadedMapOrEmpty()
                // Gives "Project: Task" when both are found, "Project" when the task is missing,
                // and "" when the project id is null or unknown. For example, project "Web" with
                // task "QA" gives "Web: QA".
                val projectName =
                    runningTimeEntry.projectId?.let { projectId ->
                        projects[projectId]?.let { project ->
                            val taskName =
                                tasks[runningTimeEntry.taskId]?.let { task -> ": ${task.name}" } ?: ""

                            "${project.name}$taskName"
                        }
                    } ?: ""

                RunningTimeEntryState(
                    description = runningTimeEntry.description,
                    projectName = projectName,
                )
            }
        }
}
