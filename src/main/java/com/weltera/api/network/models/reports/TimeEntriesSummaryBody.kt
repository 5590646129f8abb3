/*
 * Holds the inputs for a time entries summary: a date range, filters by user, group, project and
 * client ids, two grouping levels and several flags. Only endDate and billable are nullable, and
 * all other fields must be supplied.
 */
package com.weltera.api.network.models.reports

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.weltera.api.network.adapters.SerializeAsDate
import app.timeentry2.Client.ClientServerId
import app.timeentry2.Project.ServerId as ProjectServerId
import app.timeentry2.User.UserServerId
import app.timeentry2.UserGroup.UserGroupServerId
import grouping.GroupingParameter
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class TimeEntriesSummaryBody(
    val collapse: Boolean,
    @Json(name = "include_time_entry_ids") val includeTimeEntryIds: Boolean,
    @Json(name = "start_date") @SerializeAsDate val startDate: OffsetDateTime,
    @Json(name = "end_date") @SerializeAsDate val endDate: OffsetDateTime?,
    @Json(name = "user_ids") val userIds: List<UserServerId>,
    @Json(name = "group_ids") val groupIds: List<UserGroupServerId>,
    @Json(name = "grouping") val grouping: GroupingParameter,
    @Json(name = "sub_grouping") val subGrouping: GroupingParameter,
    @Json(name = "project_ids") val projectIds: List<ProjectServerId>,
    @Json(name = "client_ids") val clientIds: List<ClientServerId>,
    @Json val billable: Boolean?
)
