package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.Workspace
import sync2.Absent
import sync2.OptionalProperty
import values.Color2
import values.Id
import values.Temporary

/**
 * Every property defaults to Absent, so a payload needs only the fields it sets; the generated
 * adapter uses those defaults for keys missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class PushApiProject(
    val id: OptionalProperty<Temporary<Project.ProjectId, Project.ProjectId2>> = Absent,
    @Json(name = "workspace_id")
    val workspaceId: OptionalProperty<Id<Workspace.WorkspaceId, Workspace.WorkspaceId2>> = Absent,
    @Json(name = "client_id")
    val clientId: OptionalProperty<Id<Client.ClientLocalId, Client.ClientServerId>> = Absent,
    val name: OptionalProperty<String> = Absent,
    @Json(name = "is_private")
    val isPrivate: OptionalProperty<Boolean> = Absent,
    val active: OptionalProperty<Boolean> = Absent,
    val color: OptionalProperty<Color2> = Absent,
    val billable: OptionalProperty<Boolean> = Absent
)
