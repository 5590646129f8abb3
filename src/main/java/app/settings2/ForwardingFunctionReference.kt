/*
 * Wraps a DeleteAccountStore as a settings-action function that forwards each action to
 * dispatchAction.
 */
package app.settings2

import app.settings.SettingsAction

class ForwardingFunctionReference(private val receiver: DeleteAccountStore) : (SettingsAction) -> Unit {
  override fun invoke(p0: SettingsAction) {
    receiver.dispatchAction(p0)
  }
}
