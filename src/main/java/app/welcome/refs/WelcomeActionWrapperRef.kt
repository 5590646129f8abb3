/*
 * Wraps a WelcomeAction into an AuthenticationAction.Welcome so it can be dispatched as an
 * authentication action.
 */
package app.welcome.refs

import auth.events.WelcomeAction
import authentication.AuthenticationAction

object WelcomeActionWrapperRef : (WelcomeAction) -> AuthenticationAction.Welcome {
    override fun invoke(p1: WelcomeAction): AuthenticationAction.Welcome {
        return AuthenticationAction.Welcome(p1)
    }
}
