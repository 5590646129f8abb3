/*
 * Handles a NoWorkspaceException by recording the no-workspace state in WorkspaceErrorStorage and
 * returning true. Any other exception returns false and is not handled here.
 */
package com.weltera.common.feature.exceptions

import com.weltera.komposable.exceptions.ExceptionHandler
import com.weltera.repository.interfaces.WorkspaceErrorStorage

class WorkspaceExceptionHandler(
    private val workspaceErrorStorage: WorkspaceErrorStorage
) : ExceptionHandler {

    override suspend fun handleException(exception: Throwable): Boolean {
        return when (exception) {
            is NoWorkspaceException -> noWorkspaceState()
            else -> false
        }
    }

    private suspend fun noWorkspaceState(): Boolean {
        workspaceErrorStorage.setNoWorkspaceStateReached(true)
        return true
    }
}
