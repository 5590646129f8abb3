package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.Client
import domain.Workspace
import sync2.Absent
import sync2.OptionalProperty
import values.Id
import values.Temporary

/**
 * Every property defaults to Absent, so a partial push can carry only the fields that changed; the
 * JSON key for workspaceId is "wid".
 */
@JsonClass(generateAdapter = true)
data class PushApiClient(
    val id: OptionalProperty<Temporary<Client.ClientLocalId, Client.ClientServerId>> = Absent,
    val name: OptionalProperty<String> = Absent,
    @Json(name = "wid") val workspaceId: OptionalProperty<Id<Workspace.LocalId, Workspace.ServerId>> = Absent
)
