/*
 * Maps every FrozenAction to a fixed, human-readable sentence, with one branch per action so the
 * when stays exhaustive.
 */
package app.frozen.state

object FrozenActionText {
    fun describe(action: FrozenAction): String =
        when (action) {
            is FrozenAction.DialogDismissed -> "Frozen Organization dialog dismissed"
            FrozenAction.SwitchWorkspace -> "Switch workspace button tapped"
            FrozenAction.ManageMembers -> "Manage members button tapped"
        }
}
