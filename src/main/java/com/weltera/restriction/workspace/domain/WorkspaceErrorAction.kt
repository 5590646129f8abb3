/*
 * Closed set of events the workspace error reducer handles; because the class is sealed, a `when`
 * over it can stay exhaustive without an else branch.
 */
package com.weltera.restriction.workspace.domain

import com.weltera.common.feature.domain.NonRestrictableAction

sealed class WorkspaceErrorAction : NonRestrictableAction {
    object ViewAppeared : WorkspaceErrorAction()
    object TryAgainTapped : WorkspaceErrorAction()
    object CreateWorkspaceTapped : WorkspaceErrorAction()
    object WorkspaceErrorResolved : WorkspaceErrorAction()
    object WorkspaceNotAvailable : WorkspaceErrorAction()
}
