package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.Workspace
import com.weltera.api.network.models.sync.None
import com.weltera.api.network.models.sync.OptionalProperty
import values.Color

/**
 * Every property defaults to None, so a payload needs only the fields it sets; the generated
 * adapter uses those defaults for keys missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class PushApiProject(
    val id: OptionalProperty<Temporary<Project.ProjectId, Project.ServerId>> = None,
    @Json(name = "workspace_id")
    val workspaceId: OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>> = None,
    @Json(name = "client_id")
    val clientId: OptionalProperty<TemporaryOrExisting<Client.ClientLocalId, Client.ClientServerId>?> = None,
    val name: OptionalProperty<String> = None,
    @Json(name = "is_private")
    val isPrivate: OptionalProperty<Boolean> = None,
    val active: OptionalProperty<Boolean> = None,
    val color: OptionalProperty<Color> = None,
    val billable: OptionalProperty<Boolean?> = None
)
