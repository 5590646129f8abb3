/*
 * Lifts an AuthenticationAction into the app-level action type by wrapping it in
 * AppAction.AuthenticationActionWrapper.
 */
package app.mapping2

import app.action.AppAction
import authentication.AuthenticationAction

val AuthenticationActionMapper: (AuthenticationAction) -> AppAction = { authenticationAction ->
    AppAction.AuthenticationActionWrapper(authenticationAction)
}
