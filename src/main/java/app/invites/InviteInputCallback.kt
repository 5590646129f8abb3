/*
 * A no-argument callback that captures one of two payloads and forwards it when run. The
 * constructor that was used fixes kind. invoke branches on kind to cast argument and callback back
 * to their real types.
 */
package app.invites

import app.ui.components.ActionResultHandler
import app.email.EmailInput
import app.widget3.WidgetOption

class InviteInputCallback : () -> Unit {
    val kind: Int
    val callback: (Any?) -> Unit
    val argument: Any?

    @Suppress("UNCHECKED_CAST")
    constructor(handler: ActionResultHandler, option: WidgetOption) {
        // Kind 1 routes invoke to the else branch.
        kind = 1
        callback = handler as (Any?) -> Unit
        argument = option
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                val inputEmail = argument as EmailInput
                val onInvite = callback
                // Only a valid address is sent as an invite
                if (inputEmail is EmailInput.Valid) {
                    onInvite(inputEmail)
                }
            }
            else -> {
                // The handler receives the option's value, not the option itself.
                val onSelected = callback
                val option = argument as WidgetOption
                onSelected(option.value)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    constructor(inputEmail: EmailInput, onInvite: (EmailInput.Valid) -> Unit) {
        kind = 0
        argument = inputEmail
        callback = onInvite as (Any?) -> Unit
    }
}
