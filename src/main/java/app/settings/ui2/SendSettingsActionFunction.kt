/*
 * Forwards each settings action to one of two receivers chosen at construction. A
 * SettingsActionSender selects variant 0, and any other argument selects variant 1, whose receiver
 * invoke casts to DeleteAccountStore.
 */
package app.settings.ui2

import app.settings.SettingsAction
import app.settings2.DeleteAccountStore

// CLASS: SendSettingsActionFunction
internal class SendSettingsActionFunction(val variant: kotlin.Int, private val receiver: kotlin.Any) : kotlin.Function1<app.settings.SettingsAction, kotlin.Unit> {

    constructor(sender: SettingsActionSender) : this(0, sender)

    constructor(store: kotlin.Any) : this(1, store)

    override fun invoke(action: SettingsAction) {
        when (variant) {
            0 -> (receiver as SettingsActionSender).send(action)
            else -> (receiver as DeleteAccountStore).send(action)
        }
    }
}
