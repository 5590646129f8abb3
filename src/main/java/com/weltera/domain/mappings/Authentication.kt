/*
 * Projects the app state onto the authentication feature's state and back, and wraps
 * authentication actions as app actions. The back stack is the only field that is converted: it
 * goes out as routes and comes back as destinations merged over the current stack.
 */
package com.weltera.domain.mappings

import app.action.AppAction
import app.action.AppState
import com.weltera.authentication.common.domain.AuthenticationAction
import com.weltera.authentication.common.domain.AuthenticationState

/**
 * The authentication screens read the user, the back stack (as routes), deep link data, any
 * external location to show, the SSO link result and their own local state.
 */
fun mapAppStateToAuthenticationState(appState: AppState): AuthenticationState =
    AuthenticationState(
        user = appState.user,
        backStack = appState.backStack.toRoutes(),
        deepLinkData = appState.deepLinkData,
        externalLocationToShow = appState.externalLocationToShow,
        ssoLinkResultMessage = appState.ssoLinkResultMessage,
        localState = appState.authLocalState
    )

/**
 * The back stack goes through toDestinations together with the current stack, so destinations the
 * feature left unchanged keep what only they carry. Every other listed field is taken from the
 * feature state as it is.
 */
fun mapAuthenticationStateToAppState(appState: AppState, authenticationState: AuthenticationState): AppState =
    appState.copy(
        user = authenticationState.user,
        backStack = authenticationState.backStack.toDestinations(appState.backStack),
        deepLinkData = authenticationState.deepLinkData,
        externalLocationToShow = authenticationState.externalLocationToShow,
        ssoLinkResultMessage = authenticationState.ssoLinkResultMessage,
        authLocalState = authenticationState.localState
    )

fun mapAuthenticationActionToAppAction(authenticationAction: AuthenticationAction): AppAction =
    AppAction.Authentication(authenticationAction)
