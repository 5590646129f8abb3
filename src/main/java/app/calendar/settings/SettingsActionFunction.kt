/*
 * A function reference that forwards each SettingsAction to the store of its bound receiver.
 */
package app.calendar.settings

import app.settings.SettingsAction
import kotlin.jvm.internal.FunctionReferenceImpl

class SettingsActionFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<SettingsAction, Unit> {
    override fun invoke(p0: SettingsAction) {
        // The bound receiver must be a CalendarSettingsViewModel, or this cast throws.
        val receiver = this.receiver as CalendarSettingsViewModel
        receiver.store.send2(p0)
    }
}
