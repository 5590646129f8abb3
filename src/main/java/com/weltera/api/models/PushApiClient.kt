package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.Client
import app.timeentry2.Workspace
import com.weltera.api.network.models.sync.None
import com.weltera.api.network.models.sync.OptionalProperty

/**
 * Every property defaults to None, so a partial push can carry only the fields that changed; the
 * JSON key for workspaceId is "wid".
 */
@JsonClass(generateAdapter = true)
data class PushApiClient(
    val id: OptionalProperty<Temporary<Client.ClientLocalId, Client.ClientServerId>> = None,
    val name: OptionalProperty<String> = None,
    @Json(name = "wid") val workspaceId: OptionalProperty<TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>> = None
)
