/*
 * Replaces the stored project privileges with the set fetched now for every stored workspace.
 */
package com.weltera.common.feature.services.projectUsers

import com.weltera.api.clients.UsersClient
import com.weltera.repository.interfaces.ProjectRepository
import com.weltera.repository.interfaces.UserRepository
import com.weltera.repository.interfaces.WorkspaceRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import retrofit2.HttpException

/**
 * Fetches the project users of every workspace and stores their privileges in one write.
 */
@Singleton
class ProjectUsersUpdater @Inject constructor(
    private val userClient: UsersClient,
    private val workspaceRepository: WorkspaceRepository,
    private val userRepository: UserRepository,
    private val projectRepository: ProjectRepository
) {
    suspend fun update() {
        // Signed out: nothing to fetch.
        userRepository.get() ?: return
        // first() takes the workspaces as stored at this moment and then stops observing. The
        // requests run one after another, so three workspaces mean three calls before the single
        // write.
        val privileges = workspaceRepository.loadWorkspaces().first().flatMap { workspace ->
            val response = userClient.projectUsers(workspace.serverId)
            // A failed request fails the whole update, so stored privileges are never half replaced.
            if (!response.isSuccessful) throw HttpException(response)
            // A successful response without a body counts as no project users for that workspace.
            response.body().orEmpty()
        }
        projectRepository.updatePrivileges(privileges)
    }
}
