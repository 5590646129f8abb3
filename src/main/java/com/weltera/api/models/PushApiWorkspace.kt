package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.Workspace
import sync2.Absent
import sync2.OptionalProperty
import values.Temporary

/**
 * Every field defaults to Absent so partial workspace payloads can be built and parsed.
 */
@JsonClass(generateAdapter = true)
data class PushApiWorkspace(
    val id: OptionalProperty<Temporary<Workspace.LocalId,Workspace.ServerId>> = Absent,
    val name: OptionalProperty<String> = Absent,
    @param:Json(name = "only_admins_may_create_projects") val onlyAdminsMayCreateProjects: OptionalProperty<Boolean> = Absent,
    @param:Json(name = "projects_billable_by_default") val projectsBillableByDefault: OptionalProperty<Boolean> = Absent
)
