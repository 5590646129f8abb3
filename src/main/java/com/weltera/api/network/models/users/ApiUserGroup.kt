/*
 * A user group as received from the API: its id from "group_id", a name, workspace ids from
 * "workspaces", and a user list that may be absent or null.
 */
package com.weltera.api.network.models.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.UserGroup
import app.timeentry2.Workspace

@JsonClass(generateAdapter = true)
data class ApiUserGroup(
    @Json(name = "group_id")
    val id: UserGroup.UserGroupServerId,
    val name: String,
    @Json(name = "workspaces")
    val workspaceIds: List<Workspace.ServerId>,
    val users: List<ApiUserGroupUser>?
)
