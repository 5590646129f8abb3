/*
 * Builds report requests for a workspace's time entries. fetchTotals checks the date range, then
 * asks reportsApi for one user's totals with a graph. timeEntriesSummaryBody turns a grouping
 * option into the grouping and sub-grouping pair that the summary request takes. The two functions
 * share no state.
 */
package com.weltera.api.clients

import com.weltera.api.exceptions.ReportsRangeTooLongException
import com.weltera.api.models.ReportGroupingOption
import com.weltera.api.network.models.reports.TimeEntriesSummaryBody
import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.UserGroup
import grouping.GroupingParameter
import com.weltera.api.network.models.reports.TotalsBody
import com.weltera.api.network.models.reports.TotalsResponse
import app.timeentry2.User
import app.timeentry2.Workspace
import java.time.OffsetDateTime

internal suspend fun ErrorHandlingProxyClient.fetchTotals(
    endDate: OffsetDateTime?,
    startDate: OffsetDateTime,
    userId: User.UserServerId,
    workspaceId: Workspace.ServerId
): TotalsResponse {
    // Ranges longer than 365 days are rejected before calling the API
    val limitInDays = 365L
    // A null endDate skips the check. An end 366 days after the start, minus 365, still lies after
    // the start and throws. An end exactly 365 days after the start lands on the start and passes.
    if (endDate?.minusDays(limitInDays)?.let { it > startDate } == true) {
        throw ReportsRangeTooLongException()
    }

    // Only userId is filtered: the other id lists are empty and billable is null.
    val totalsBody = TotalsBody(
        startDate = startDate,
        endDate = endDate,
        userIds = listOf(userId),
        groupIds = emptyList(),
        projectIds = emptyList(),
        clientIds = emptyList(),
        billable = null,
        withGraph = true
    )
    return reportsApi.totals(workspaceId, totalsBody)
}

/**
 * The summary body for the given filters. A project summary's groups are split by time entry and a
 * client summary's by project.
 */
internal fun timeEntriesSummaryBody(
    userIds: List<User.UserServerId>,
    userGroupIds: List<UserGroup.UserGroupServerId>,
    projectIds: List<Project.ServerId>,
    clientIds: List<Client.ClientServerId>,
    billable: Boolean?,
    startDate: OffsetDateTime,
    endDate: OffsetDateTime,
    grouping: ReportGroupingOption
) = TimeEntriesSummaryBody(
    collapse = false,
    includeTimeEntryIds = false,
    startDate = startDate,
    endDate = endDate,
    userIds = userIds,
    groupIds = userGroupIds,
    grouping = when (grouping) {
        // Both whens cover every option, so a new option must be added to each.
        ReportGroupingOption.Project -> GroupingParameter.Projects
        ReportGroupingOption.Client -> GroupingParameter.Clients
    },
    subGrouping = when (grouping) {
        // Sub-grouping is one level finer than grouping: project to time entries, client to
        // projects.
        ReportGroupingOption.Project -> GroupingParameter.TimeEntries
        ReportGroupingOption.Client -> GroupingParameter.Projects
    },
    projectIds = projectIds,
    clientIds = clientIds,
    billable = billable
)
