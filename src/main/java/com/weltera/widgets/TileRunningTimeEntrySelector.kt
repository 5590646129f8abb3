/*
 * Turns each app store state into the running time entry a tile shows, or null when nothing runs,
 * reading loaded entries, projects and tasks from that state.
 */
package com.weltera.widgets

import loadable.loadedMapOrEmpty
import com.weltera.common.feature.timeentry.extensions.runningTimeEntryOrNull
import app.action.AppAction
import app.action.AppState
import com.weltera.komposable.architecture.Store
import com.weltera.widgets.tiles.RunningTimeEntry
import com.weltera.widgets.tiles.TileRunningTimeEntryProvider
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class TileRunningTimeEntrySelector @Inject constructor(
    private val store: Store<AppState, AppAction>
) : TileRunningTimeEntryProvider {

    /**
     * Emits once per store state, not only when the running entry changes.
     */
    override fun runningTimeEntry(): Flow<RunningTimeEntry?> =
        store.state.map { it.toTileRunningTimeEntry() }

    private fun AppState.toTileRunningTimeEntry(): RunningTimeEntry? {
        val timeEntry = timeEntries.loadedMapOrEmpty().runningTimeEntryOrNull() ?: return null

        // Project "Web" with task "Design" gives "Web: Design"; with no task found, just "Web";
        // with no project found, "".
        val projectAndTaskName = timeEntry.projectId?.let { projects.loadedMapOrEmpty()[it] }?.let { project ->
            tasks.loadedMapOrEmpty()[timeEntry.taskId]
                ?.let { ": ${it.name}" }
                .orEmpty()
                .let { project.name + it }
        } ?: ""

        return RunningTimeEntry(timeEntry.description, projectAndTaskName)
    }
}
