/*
 * A workspace member as sent by the API: an id from "user_id", name, email, active and inactive
 * flags, and an invite URL and group ids that may be null.
 */
package com.weltera.api.network.models.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.User
import app.timeentry2.UserGroup

@JsonClass(generateAdapter = true)
data class ApiWorkspaceUser(
    @Json(name = "user_id")
    val id: User.UserServerId,
    val name: String,
    val email: String,
    val active: Boolean,
    val inactive: Boolean,
    @Json(name = "invite_url")
    val inviteUrl: String?,
    @Json(name = "group_ids")
    val groupIds: List<UserGroup.UserGroupServerId>?
)
