/*
 * Builds the DTO that starts the onboarding time entry. It takes the first emission of the user
 * flow and of the workspaces flow, resolves the user's default workspace from the workspaces keyed
 * by id, and fills in the injected description and the current time. If the user flow emits null,
 * no DTO is built.
 */
package com.weltera.sync.domain

import com.weltera.common.feature.extensions.getDefaultWorkspaceOrThrow
import time.TimeService
import app.timeentry2.User
import app.timeentry2.Workspace
import api.dto.StartTimeEntryDTO
import com.weltera.repository.interfaces.UserRepository
import com.weltera.repository.interfaces.WorkspaceRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first

@Singleton
class OnboardingTimeEntryFactory @Inject constructor(
    private val description: OnboardingTimeEntryDescription,
    private val workspaceRepository: WorkspaceRepository,
    private val userRepository: UserRepository,
    private val timeService: TimeService
) {
    /**
     * The null from getDefaultWorkspace skips DTO creation. Exceptions from
     * getDefaultWorkspaceOrThrow are not caught here.
     */
    suspend fun create(): StartTimeEntryDTO? {
        return getDefaultWorkspace()?.let { createTimeEntryDTO(it) }
    }

    /**
     * The user is checked before the workspaces are loaded, so a null user never triggers the
     * workspace query.
     */
    private suspend fun getDefaultWorkspace(): Workspace.LocalId? {
        val user = getUser() ?: return null
        val workspaces = getWorkspaces()
        return user.getDefaultWorkspaceOrThrow(workspaces)
    }

    /**
     * first() suspends until the flow emits. If two workspaces share an id, associateBy keeps the
     * later one.
     */
    private suspend fun getWorkspaces(): Map<Workspace.LocalId, Workspace> =
        workspaceRepository.loadWorkspaces().first().associateBy { it.id }

    private suspend fun getUser(): User? =
        userRepository.getFlow().first()

    /**
     * Starts the onboarding entry at the current time in the default workspace, with empty tags and shared with no one.
     */
    private fun createTimeEntryDTO(defaultWorkspaceId: Workspace.LocalId) =
        StartTimeEntryDTO(
            description.description,
            timeService.now(),
            false,
            defaultWorkspaceId,
            null,
            null,
            emptySet(),
            emptySet(),
            false
        )
}
