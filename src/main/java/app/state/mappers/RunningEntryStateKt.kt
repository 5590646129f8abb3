/*
 * Builds a RunningEntryState only when both a user and RunningEntryArgs on the back stack exist.
 */
package app.state.mappers

import app.action.AppState
import app.destination.Provider
import app.state.mappers.RunningEntryState
import app.runningentry.args.RunningEntryArgs

fun toRunningEntryState(appState: AppState): RunningEntryState? {
    // The first Provider in back-stack order whose get() is RunningEntryArgs wins; later ones are
    // ignored.
    val args = appState.backStack.filterIsInstance<Provider<*>>()
        .mapNotNull { p -> p.get() as? RunningEntryArgs }
        .firstOrNull()
    val user = appState.user()
    if (user != null && args != null) {
        return RunningEntryState(
            user,
            args,
            appState.externalLocationToShow,
            appState.runningEntryLocalState
        )
    }
    return null
}
