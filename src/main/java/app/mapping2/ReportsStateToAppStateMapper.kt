/*
 * Writes a reports state back into the app state: six app fields are replaced by the listed
 * reports fields and all others are kept, while a null reports state returns the app state
 * unchanged.
 */
package app.mapping2

import app.action.AppState
import reports.ReportsState

object ReportsStateToAppStateMapper : (AppState, ReportsState?) -> AppState {
    override fun invoke(appState: AppState, reportsState: ReportsState?): AppState {
        return reportsState?.let {
            appState.copy(
                mileage = reportsState.clients,
                complements = reportsState.userGroups,
                showBirthday = reportsState.backStack,
                mileageCurrency = reportsState.localState,
                tripLog = reportsState.rootTabPreference,
                tripLogEntries = reportsState.appStatusState
            )
        } ?: appState
    }
}
