/*
 * Derives a WelcomeState from an AuthenticationState through WelcomeState.Factory.from.
 */
package app.welcome.refs

import auth.events.WelcomeState
import authentication.AuthenticationState

object AssetsMapperRef : (AuthenticationState) -> WelcomeState {
    override fun invoke(p1: AuthenticationState): WelcomeState {
        return WelcomeState.Factory.from(p1)
    }
}
