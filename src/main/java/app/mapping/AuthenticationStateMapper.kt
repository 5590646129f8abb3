/*
 * Builds the AuthenticationState that the authentication feature reads out of AppState, copying
 * the user, back stack, deep-link data, external location and authentication local state.
 */
package app.mapping

import app.action.AppState
import authentication.AuthenticationState

class AuthenticationStateMapper : (AppState) -> AuthenticationState {
    /**
     * Each call creates a new AuthenticationState, and no field gets a default or conversion, so
     * whatever AppState holds passes through as it is.
     */
    override fun invoke(state: AppState): AuthenticationState {
        val externalLocationToShow = state.externalLocationToShow
        val localState = state.authenticationLocalState
        val user = state.user
        val backStack = state.backStack
        val deepLinkData = state.deepLinkData
        return AuthenticationState(
            user = user,
            backStack = backStack,
            deepLinkData = deepLinkData,
            externalLocationToShow = externalLocationToShow,
            localState = localState,
        )
    }

    companion object {
        val instance = AuthenticationStateMapper()
    }
}
