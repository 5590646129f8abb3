/*
 * Pairs an optional server identifier with an optional client-assigned local identifier, both
 * defaulting to null, so either JSON key may be absent.
 */
package com.weltera.api.network.models.sync

import app.timeentry2.LocalIdentifier
import app.timeentry2.ServerIdentifier
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseMetaInfo<LocalId : LocalIdentifier, ServerId : ServerIdentifier>(
    val id: ServerId? = null,
    @Json(name = "client_assigned_id") val clientAssignedId: ClientAssignedId<LocalId>? = null)
