/*
 * Turns notifications on through the notifier, without switching dispatcher, and produces no
 * follow-up settings action.
 */
package settings.effects

import com.weltera.komposable.architecture.Effect
import app.settings.SettingsAction
import app.sync.api.Notifier

class SetNoWorkspaceErrorStateEffect(
  private val workspaceErrorStorage: Notifier
) : Effect<SettingsAction> {

  override suspend fun execute(): SettingsAction? {
    workspaceErrorStorage.setNotificationsEnabled(true)
    return null
  }
}
