/*
 * Lists the three user actions the frozen-organization dialog sends to its reducer.
 */
package app.frozen.state

sealed class FrozenAction {
    data object DialogDismissed : FrozenAction()

    data object ManageMembers : FrozenAction()

    data object SwitchWorkspace : FrozenAction()
}
