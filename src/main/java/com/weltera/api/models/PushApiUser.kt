package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.Workspace
import sync2.Absent
import sync2.OptionalProperty
import values.Id

@JsonClass(generateAdapter = true)
data class PushApiUser(
    @Json(name = "api_token")
    val apiToken: OptionalProperty<String> = Absent,
    @Json(name = "beginning_of_week")
    val beginningOfWeek: OptionalProperty<Int> = Absent,
    @Json(name = "default_workspace_id")
    val defaultWorkspaceId: OptionalProperty<Id<Workspace.LocalId, Workspace.ServerId>> = Absent,
    val email: OptionalProperty<String> = Absent,
    val fullname: OptionalProperty<String> = Absent,
    val timezone: OptionalProperty<String> = Absent,
    @Json(name = "pg_time_zone_name")
    val timezoneName: OptionalProperty<String> = Absent
)
