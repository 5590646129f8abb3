/*
 * Wraps a TeamAction unchanged in SettingsAction.TeamActionWrapper; the object itself serves as a
 * function value.
 */
package app.mapping2

import app.settings.SettingsAction
import app.team.TeamAction

internal object TeamActionConstructor2 : (TeamAction) -> SettingsAction.TeamActionWrapper {
    override fun invoke(action: TeamAction): SettingsAction.TeamActionWrapper =
        SettingsAction.TeamActionWrapper(action = action)
}
