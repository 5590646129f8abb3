/*
 * Gives each workspace error action a fixed readable label for debug output, and the JvmName
 * annotation fixes the Java-visible class name. Because the `when` covers every subclass, adding
 * an action without a label fails to compile.
 */
@file:JvmName("WorkspaceErrorActionKt")

package com.weltera.restriction.workspace.domain

fun WorkspaceErrorAction.formatForDebug(): String = when (this) {
    is WorkspaceErrorAction.ViewAppeared -> "Workspace error view appeared"
    is WorkspaceErrorAction.TryAgainTapped -> "Try again tapped"
    is WorkspaceErrorAction.CreateWorkspaceTapped -> "Create workspace tapped"
    is WorkspaceErrorAction.WorkspaceErrorResolved -> "Workspace error resolved"
    is WorkspaceErrorAction.WorkspaceNotAvailable -> "Workspace not available"
}
