/*
 * Lifts a GettingStartedAction into AppAction.GettingStarted, the shape ScopableStore.scope takes
 * for its global-action mapper.
 */
package app.mapping

import app.action.AppAction
import onboarding2.GettingStartedAction

class GettingStartedActionMapper :
    (GettingStartedAction) -> AppAction {
    override fun invoke(action: GettingStartedAction): AppAction {
        return AppAction.GettingStarted(action)
    }

    companion object {
        val instance = GettingStartedActionMapper()
    }
}
