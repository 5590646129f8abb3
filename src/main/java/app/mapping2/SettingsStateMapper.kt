/*
 * Derives an optional SettingsState from AppState by delegating to mapAppStateToSettingsState, and
 * passes a null result through unchanged.
 */
package app.mapping2

import app.action.AppState
import app.settings.SettingsState
import app.state.mappers.mapAppStateToSettingsState

val SettingsStateMapper: (AppState) -> SettingsState? = { appState ->
    mapAppStateToSettingsState(appState)
}
