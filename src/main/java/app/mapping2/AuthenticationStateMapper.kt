/*
 * Builds an AuthenticationState from the same five AppState fields that
 * AppStateFromAuthenticationState writes back, so passing an unchanged state through both leaves
 * those fields as they were.
 */
package app.mapping2

import app.action.AppState
import authentication.AuthenticationState

val AuthenticationStateMapper: (AppState) -> AuthenticationState = { appState ->
    AuthenticationState(
        user = appState.user,
        externalLocationToShow = appState.externalLocationToShow,
        localState = appState.authenticationLocalState,
        backStack = appState.backStack,
        deepLinkData = appState.deepLinkData
    )
}
