package app.reports

import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.SyncStatus
import app.timeentry2.Workspace
import com.weltera.api.exceptions.IllegalEntityAccessException

// Local ids are the negated server ids.
@Suppress("ThrowsCount")
internal suspend fun ReportAssembler.buildProjects(workspaceId: Workspace.ServerId, projectIds: List<Project.ServerId>): List<Project> =
    reportsApiClient.fetchProjects(workspaceId, projectIds).map { project ->
        Project(
            localId = Project.LocalId(-project.id.value),
            serverId = project.id,
            name = project.name ?: throw IllegalEntityAccessException(),
            colorHex = project.color?.hex ?: throw IllegalEntityAccessException(),
            isPrivate = project.isPrivate ?: throw IllegalEntityAccessException(),
            isBillable = project.isBillable ?: throw IllegalEntityAccessException(),
            workspaceId = Workspace.LocalId(-(project.workspaceId ?: throw IllegalEntityAccessException()).value),
            clientId = project.clientId?.let { Client.LocalId(-it.value) },
            syncStatus = SyncStatus.InSync,
            tagIds = listOf(),
            billableByDefault = project.billableByDefault
        )
    }
