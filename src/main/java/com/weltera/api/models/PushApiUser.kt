/*
 * Lists the user fields carried by a push request. Each field is an OptionalProperty that defaults
 * to None.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.Workspace
import com.weltera.api.network.models.sync.None
import com.weltera.api.network.models.sync.OptionalProperty

@JsonClass(generateAdapter = true)
data class PushApiUser(
    @Json(name = "api_token")
    val apiToken: OptionalProperty<String> = None,
    @Json(name = "beginning_of_week")
    val beginningOfWeek: OptionalProperty<Int> = None,
    @Json(name = "default_workspace_id")
    val defaultWorkspaceId: OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>> = None,
    val email: OptionalProperty<String> = None,
    val fullname: OptionalProperty<String> = None,
    val timezone: OptionalProperty<String> = None,
    @Json(name = "pg_time_zone_name")
    val timezoneName: OptionalProperty<String> = None
)
