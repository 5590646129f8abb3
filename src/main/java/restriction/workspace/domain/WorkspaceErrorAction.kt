/*
 * Actions for the workspace error screen: the view and tap events, plus the two results returned
 * by the workspace effects, all marked NonRestrictableAction.
 */
package restriction.workspace.domain

import com.weltera.common.feature.domain.NonRestrictableAction

sealed class WorkspaceErrorAction : NonRestrictableAction {
    data object ViewAppeared : WorkspaceErrorAction()
    data object TryAgainTapped : WorkspaceErrorAction()
    data object WorkspaceErrorResolved : WorkspaceErrorAction()
    data object WorkspaceNotAvailable : WorkspaceErrorAction()
    data object CreateWorkspaceTapped : WorkspaceErrorAction()
}
