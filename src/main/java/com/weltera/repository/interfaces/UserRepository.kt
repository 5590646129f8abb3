/*
 * Reads the user once or as a flow, saves updates, and sets or checks the default workspace, which
 * is identified by local id.
 */
package com.weltera.repository.interfaces

import app.timeentry2.User
import app.timeentry2.Workspace
import kotlinx.coroutines.flow.Flow

interface UserRepository {
    suspend fun get(): User?
    fun getFlow(): Flow<User?>
    suspend fun update(updatedUser: User)
    suspend fun setDefaultWorkspace(id: Workspace.LocalId)
    suspend fun doesNotHaveDefaultWorkspace(): Boolean
}
