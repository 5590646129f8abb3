/*
 * Holds an invitee's server user id and name, plus an acceptance flag that may be absent.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.User.UserServerId

@JsonClass(generateAdapter = true)
data class ApiInvitee(
    @Json(name = "user_id") val userId: UserServerId,
    @Json(name = "user_name") val userName: String,
    @Json(name = "accepted") val accepted: Boolean?
)
