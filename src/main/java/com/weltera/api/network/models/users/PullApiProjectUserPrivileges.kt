/*
 * Ties a user to a project by server IDs with a manager flag; Json annotations map projectId and
 * userId to snake_case keys.
 */
package com.weltera.api.network.models.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.Project
import app.timeentry2.ProjectUserPrivilegesServerId
import app.timeentry2.User

@JsonClass(generateAdapter = true)
data class PullApiProjectUserPrivileges(
    val id: ProjectUserPrivilegesServerId,
    @Json(name = "project_id")
    val projectId: Project.ServerId,
    @Json(name = "user_id")
    val userId: User.UserServerId,
    val manager: Boolean
)
