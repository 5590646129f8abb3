package com.weltera.api.network.models.sync

import app.timeentry2.LocalIdentifier
import app.timeentry2.Project
import app.timeentry2.ServerIdentifier
import app.timeentry2.Workspace
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weltera.api.models.TemporaryOrExisting

/**
 * All four fields default to null, so any subset of keys may appear in the JSON. workspace_id and
 * project_id hold TemporaryOrExisting values that can be either local or server identifiers.
 */
@JsonClass(generateAdapter = true)
data class RequestMetaInfo<LocalId : LocalIdentifier, ServerId : ServerIdentifier>(
    val id: ServerId? = null,
    @Json(name = "client_assigned_id") val clientAssignedId: ClientAssignedId<LocalId>? = null,
    @Json(name = "workspace_id") val workspaceId: TemporaryOrExisting<Workspace.LocalId, Workspace.ServerId>? = null,
    @Json(name = "project_id") val projectId: TemporaryOrExisting<Project.ProjectId, Project.ServerId>? = null)
