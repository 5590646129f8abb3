/*
 * Wraps each AuthenticationAction in AppAction.Authentication so it can be dispatched as an
 * app-wide action, with one shared instance in the companion.
 */
package app.mapping

import app.action.AppAction
import authentication.AuthenticationAction

class AuthenticationActionMapper : (AuthenticationAction) -> AppAction {
    override fun invoke(action: AuthenticationAction): AppAction {
        return AppAction.Authentication(action)
    }

    companion object {
        val instance = AuthenticationActionMapper()
    }
}
