/*
 * Stores whether the no-workspace state was reached, and streams that flag.
 */
package com.weltera.repository.interfaces

import kotlinx.coroutines.flow.Flow

interface WorkspaceErrorStorage {
    fun hasNoWorkspace(): Flow<Boolean>
    suspend fun setNoWorkspaceStateReached(hasNoWorkspace: Boolean)
}
