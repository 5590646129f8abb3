/*
 * Carries one workspace as read from the pull API, with @Json mapping JSON keys to property names
 * where they differ. Only id is non-nullable: PullApiWorkspaceJsonAdapter rejects a payload
 * without it and leaves every other absent key null.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.Organization.OrganizationServerId
import app.timeentry2.Role
import app.timeentry2.WorkspaceId

@JsonClass(generateAdapter = true)
data class PullApiWorkspace(
    val id: WorkspaceId,
    @Json(name = "organization_id") val organizationId: OrganizationServerId?,
    @Json(name = "server_deleted_at") val serverDeletedAt: Any?,
    val name: String?,
    val admin: Boolean?,
    val role: Role?,
    @Json(name = "only_admins_may_create_projects") val onlyAdminsMayCreateProjects: Boolean?,
    @Json(name = "only_admins_may_create_tags") val onlyAdminsMayCreateTags: Boolean?,
    @Json(name = "projects_billable_by_default") val projectsBillableByDefault: Boolean?,
    @Json(name = "hide_start_end_times") val hideStartEndTimes: Boolean?,
    @Json(name = "logo_url") val logoUrl: String?,
    val permissions: List<String>?,
    @Json(name = "te_constraints") val constraints: ApiTimeEntryConstraints?,
    @Json(name = "projects_enforce_billable") val enforceBillableProjects: Boolean?
)
