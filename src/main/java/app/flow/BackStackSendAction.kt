/*
 * Zero-argument callback that hands sendAll the back stack's value at call time, not at
 * construction, together with the stored action sender.
 */
package app.flow

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.destination.Destination
import app.action.AppAction

class BackStackSendAction(backStack: MutableState<List<Destination>>, @JvmField val sendAppAction: (AppAction) -> Unit) : () -> Unit {
    @JvmField val backStack: State<List<Destination>> = backStack

    override fun invoke() {
        sendAll(backStack.value, sendAppAction)
    }
}
