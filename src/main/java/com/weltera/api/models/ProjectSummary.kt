/*
 * Moshi model for one project's totals, where tracked_seconds is required but project_id and
 * billable_seconds may be null or absent.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.timeentry2.Project

@JsonClass(generateAdapter = true)
data class ProjectSummary(
    @Json(name = "project_id")
    val projectId: Project.ServerId?,
    @Json(name = "tracked_seconds")
    val trackedSeconds: Long,
    @Json(name = "billable_seconds")
    val billableSeconds: Long?,
)
