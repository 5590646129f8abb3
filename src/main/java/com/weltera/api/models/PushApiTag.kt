package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.Tag
import domain.Workspace
import sync2.Absent
import sync2.OptionalProperty
import values.Temporary
import values.TemporaryOrExisting

/**
 * Every property defaults to Absent, so a push can carry only the fields that changed.
 */
@JsonClass(generateAdapter = true)
data class PushApiTag(
    val id: OptionalProperty<Temporary<Tag.LocalId, Tag.ServerId>> = Absent,
    val name: OptionalProperty<String> = Absent,
    @Json(name = "workspace_id") val workspaceId: OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>> = Absent
)
