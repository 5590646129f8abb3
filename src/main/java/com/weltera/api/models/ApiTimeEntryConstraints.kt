/*
 * Holds time entry constraint settings: an overall enabled flag read from
 * time_entry_constraints_enabled, plus presence flags for project, task, tag and description, each
 * nullable.
 */
package com.weltera.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiTimeEntryConstraints(
    @Json(name = "time_entry_constraints_enabled") val enabled: Boolean?,
    @Json(name = "project_present") val projectPresent: Boolean?,
    @Json(name = "task_present") val taskPresent: Boolean?,
    @Json(name = "tag_present") val tagPresent: Boolean?,
    @Json(name = "description_present") val descriptionPresent: Boolean?
)
