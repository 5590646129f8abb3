/*
 * Exposes the shared app-state-to-reports mapping as a function object whose result may be null.
 */
package app.mapping2

import app.action.AppState
import app.state.mappers.mapAppStateToReportsState
import reports.ReportsState

object AppStateToReportsStateMapper : (AppState) -> ReportsState? {
    override fun invoke(appState: AppState): ReportsState? {
        return mapAppStateToReportsState(appState)
    }
}
