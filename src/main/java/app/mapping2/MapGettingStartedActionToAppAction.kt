/*
 * Lifts a GettingStartedAction into AppAction.GettingStarted so that it can be dispatched as an
 * app-level action.
 */
package app.mapping2

import app.action.AppAction
import onboarding2.GettingStartedAction

object MapGettingStartedActionToAppAction :
    (GettingStartedAction) -> AppAction {
    override fun invoke(GettingStartedAction: GettingStartedAction): AppAction {
        return AppAction.GettingStarted(GettingStartedAction)
    }
}
