package com.weltera.database.models

import app.timeentry2.Project
import app.timeentry2.ProjectUserPrivilegesServerId

/**
 * A row of project_user_privileges: whether the user manages the project with that server id.
 */
data class DatabaseProjectUserPrivileges(
    val serverId: ProjectUserPrivilegesServerId,
    val projectId: Project.ServerId,
    val manager: Boolean
)
