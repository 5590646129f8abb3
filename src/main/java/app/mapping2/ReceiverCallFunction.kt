/*
 * Wraps a TeamActionFactory as a function that turns each SettingsAction into a TeamAction through
 * from.
 */
package app.mapping2

import app.settings.SettingsAction
import app.team.TeamAction

internal class ReceiverCallFunction(
    private val receiver: TeamAction.TeamActionFactory,
) : (SettingsAction) -> TeamAction {
    override fun invoke(settingsAction: SettingsAction) = receiver.from(settingsAction)
}
