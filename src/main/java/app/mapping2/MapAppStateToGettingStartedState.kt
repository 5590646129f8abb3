/*
 * Exposes mapAppStateToGettingStartedState as a singleton function object of type (AppState) ->
 * GettingStartedState. It passes the whole AppState to that mapper unchanged.
 */
package app.mapping2

import app.action.AppState
import app.state.mappers.mapAppStateToGettingStartedState
import onboarding2.GettingStartedState

object MapAppStateToGettingStartedState :
    (AppState) -> GettingStartedState {
    override fun invoke(AppState: AppState): GettingStartedState {
        return mapAppStateToGettingStartedState(AppState)
    }
}
