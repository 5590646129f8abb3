/*
 * Picks one of two state updates by kind: kind 0 copies loaded workspaces into a LoadingState, and
 * every other kind marks a ReportsState's report generation as Loaded with the generated file.
 */
package app.state

import app.reports2.ReportsState
import app.reports2.ReportEvent
import loadable.Loadable

class ActionCollectionReducer(val kind: Int, val payload: Any) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        return when (this.kind) {
            0 -> {
                val state = p1 as LoadingState
                val action = payload as DataState
                state.copy(
                    workspaces = (action as DataState.WorkspacesLoaded).workspaces
                )
            }
            else -> {
                val state = p1 as ReportsState
                val action = payload as ReportEvent
                val loading = Loadable.Loaded(
                    value = (action as ReportEvent.ReportGenerated).file
                )

                // Only reportGenerationStatus changes; the nested copy keeps every other field of
                // localState and state.
                state.copy(localState = state.localState.copy(reportGenerationStatus = loading))
            }
        }
    }
}
