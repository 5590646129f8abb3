package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.Workspace
import com.weltera.api.network.models.sync.None
import com.weltera.api.network.models.sync.OptionalProperty

/**
 * Every field defaults to None so partial workspace payloads can be built and parsed.
 */
@JsonClass(generateAdapter = true)
data class PushApiWorkspace(
    val id: OptionalProperty<Temporary<Workspace.LocalId,Workspace.ServerId>> = None,
    val name: OptionalProperty<String> = None,
    @param:Json(name = "only_admins_may_create_projects") val onlyAdminsMayCreateProjects: OptionalProperty<Boolean> = None,
    @param:Json(name = "projects_billable_by_default") val projectsBillableByDefault: OptionalProperty<Boolean> = None
)
