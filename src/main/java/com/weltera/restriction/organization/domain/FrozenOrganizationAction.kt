/*
 * Lists the frozen-organization dialog's actions, a dismissal and two button taps, each with a
 * debug label.
 */
package com.weltera.restriction.organization.domain

sealed class FrozenOrganizationAction {
    object DialogDismissed : FrozenOrganizationAction()
    object SwitchWorkspace : FrozenOrganizationAction()
    object ManageMembers : FrozenOrganizationAction()
}

fun FrozenOrganizationAction.formatForDebug(): String {
    // Exhaustive over the sealed class, so a new action needs a label here to compile.
    return when (this) {
        is FrozenOrganizationAction.DialogDismissed -> "Frozen Organization dialog dismissed"
        FrozenOrganizationAction.SwitchWorkspace -> "Switch workspace button tapped"
        FrozenOrganizationAction.ManageMembers -> "Manage members button tapped"
    }
}
