/*
 * When newValue differs from the holder's current value, notifies its listeners with a kind-0
 * SwitchableLambda that matches that value, then invalidates the owner if one is set.
 */
package app.ui2

import snapshots.Snapshots

class StateChangeCallback(val newValue: StateValue, val holder: ObservableState<StateValue>) : () -> Unit {

    override fun invoke() {
        val s = holder
        val t = newValue
        if (t != s.value) { Snapshots.notifyAll(s.listeners, SwitchableLambda(0, t)); s.owner?.invalidate() }
    }
}
