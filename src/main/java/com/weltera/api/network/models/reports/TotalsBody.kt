/*
 * Request body for a totals report, serialized by Moshi under snake_case keys; the start and end
 * timestamps carry the SerializeAsDate qualifier, whose adapter decides their JSON form, while the
 * id lists and flags pass through unchanged.
 */
package com.weltera.api.network.models.reports

import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.User
import app.timeentry2.UserGroup
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weltera.api.network.adapters.SerializeAsDate
import java.time.OffsetDateTime

/**
 * Only endDate and billable are nullable, so every other field must be supplied.
 */
@JsonClass(generateAdapter = true)
data class TotalsBody(
    @Json(name = "start_date")
    @SerializeAsDate
    val startDate: OffsetDateTime,

    @Json(name = "end_date")
    @SerializeAsDate
    val endDate: OffsetDateTime?,

    @Json(name = "user_ids")
    val userIds: List<User.UserServerId>,

    @Json(name = "group_ids")
    val groupIds: List<UserGroup.UserGroupServerId>,

    @Json(name = "project_ids")
    val projectIds: List<Project.ServerId>,

    @Json(name = "client_ids")
    val clientIds: List<Client.ClientServerId>,

    @Json(name = "billable")
    val billable: Boolean?,

    @Json(name = "with_graph")
    val withGraph: Boolean
)
