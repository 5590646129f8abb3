/*
 * Returns the wrapped WelcomeAction when p1 is an ActionWrapper holding one; otherwise returns
 * null.
 */
package app.welcome.refs

import auth.events.WelcomeAction
import authentication.AuthenticationAction
import loadable.ActionWrapper

object UnwrapFunction : (AuthenticationAction) -> WelcomeAction? {
    override fun invoke(p1: AuthenticationAction): WelcomeAction? {
        return (p1 as? ActionWrapper)?.unwrap() as? WelcomeAction
    }
}
