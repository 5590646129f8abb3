/*
 * A member of a user group: an id from "user_id", a name, and a joined flag.
 */
package com.weltera.api.network.models.users

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.User

@JsonClass(generateAdapter = true)
data class ApiUserGroupUser(
    @Json(name = "user_id")
    val id: User.UserServerId,
    val name: String,
    val joined: Boolean
)
