/*
 * Returns the sync error of the time entries selected in the editor. Their sync status is resolved
 * against an EntitiesMap of the state's entities, and any status other than SyncFailed yields
 * null.
 */
package app.timeentry

import app.timer2.EntitiesMap
import app.timeentry2.SyncError
import app.timeentry2.SyncStatus
import app.timeentry2.TimeEntry
import entitystate.combineStatuses
import entitystate.resolveStatus
import loadable.Executable
import Og.R

class ResourceLoader : Executable<EditorState, SyncError?> {
    override fun execute(state: EditorState, ctx: ExecutionContext): SyncError? {
        val sync = state.timeEntries
        val resolver = EntitiesMap(sync, state.workspaces, state.projects, state.clients, state.tasks, state.tags)
        val status: SyncStatus? = state.editable.run {
            when {
                // Ids missing from the entries are dropped, and if none remain, no status is
                // derived.
                ids.size > 1 ->
                    ids.mapNotNull {
                        sync[it]
                    }.let { tr: List<TimeEntry> ->
                        if (tr.isNotEmpty()) tr.combineStatuses(resolver)
                        else null
                    }
                ids.isNotEmpty() ->
                    sync[ids.R()]?.resolveStatus(resolver)
                else -> null
            }
        }
        return (status as? SyncStatus.SyncFailed)?.error
    }
}
