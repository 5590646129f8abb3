/*
 * Pairs a workspace's server id with its list of feature values, read from the JSON keys
 * workspace_id and features.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.Workspace

@JsonClass(generateAdapter = true)
data class ApiWorkspaceFeature(
    @Json(name = "workspace_id")
    val workspaceId: Workspace.ServerId,
    val features: List<ApiFeatureValue>
)
