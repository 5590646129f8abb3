/*
 * When invoked, adds its listener to SessionIdProvider's shared listener set.
 */
package app.visibility

import lifecycle.VisibilityListener

class AddListenerAction(val listener: VisibilityListener) : Function0<Unit> {
    public override fun invoke() {
        SessionIdProvider.listeners.add(this.listener)
    }
}
