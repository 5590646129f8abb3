/*
 * Wraps a FrozenOrganizationAction in AppAction.FrozenOrganization so it can travel as an
 * AppAction, and keeps one shared mapper instance.
 */
package app.mapping

import app.action.AppAction
import app.frozen.state.FrozenOrganizationAction

class FrozenOrganizationActionMapper : (FrozenOrganizationAction) -> AppAction {
    override fun invoke(action: FrozenOrganizationAction): AppAction {
        return AppAction.FrozenOrganization(action)
    }

    companion object {
        val instance = FrozenOrganizationActionMapper()
    }
}
