/*
 * Writes an AuthenticationState back into AppState by copying user, external location, local
 * state, back stack and deep-link data; every other AppState field keeps its value.
 */
package app.mapping2

import app.action.AppState
import authentication.AuthenticationState

val AppStateFromAuthenticationState: (AppState, AuthenticationState) -> AppState = { appState: AppState, authenticationState: AuthenticationState ->
    appState.copy(
        user = authenticationState.user,
        externalLocationToShow = authenticationState.externalLocationToShow,
        authenticationLocalState = authenticationState.localState,
        backStack = authenticationState.backStack,
        deepLinkData = authenticationState.deepLinkData,
    )
}
