package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.Tag
import app.timeentry2.Workspace
import com.weltera.api.network.models.sync.None
import com.weltera.api.network.models.sync.OptionalProperty

/**
 * Every property defaults to None, so a push can carry only the fields that changed.
 */
@JsonClass(generateAdapter = true)
data class PushApiTag(
    val id: OptionalProperty<Temporary<Tag.LocalId, Tag.ServerId>> = None,
    val name: OptionalProperty<String> = None,
    @Json(name = "workspace_id") val workspaceId: OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>> = None
)
