/*
 * Streams projects and handles create, archive and edit, each returning the resulting Project. An
 * EditProjectDTO always carries an id, because toEditDto throws without one. Also stores
 * project-user privileges pulled from the API.
 */
package com.weltera.repository.interfaces

import com.weltera.api.network.models.users.PullApiProjectUserPrivileges
import app.timeentry2.Project
import com.weltera.repository.dto.CreateProjectDTO
import com.weltera.repository.dto.EditProjectDTO
import kotlinx.coroutines.flow.Flow

interface ProjectRepository {
    fun loadProjects(): Flow<List<Project>>

    suspend fun createProject(project: CreateProjectDTO): Project

    suspend fun archiveProject(project: Project): Project

    suspend fun updatePrivileges(projectUserPrivileges: List<PullApiProjectUserPrivileges>)

    suspend fun editProject(project: EditProjectDTO): Project
}
