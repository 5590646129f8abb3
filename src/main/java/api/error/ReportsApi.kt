/*
 * Declares the suspending report queries, each for one workspace. Lookups of projects and clients
 * take explicit id lists, while the three report calls share one filter set: users, user groups,
 * projects, clients, an optional billable flag and a start and end time. The summary and entries
 * calls also take a grouping option.
 */
package api.error

import app.timeentry2.Client
import app.timeentry2.Project
import app.timeentry2.User
import app.timeentry2.UserGroup
import app.timeentry2.Workspace
import com.weltera.api.models.PullApiClient
import com.weltera.api.models.PullApiProject
import com.weltera.api.models.ReportGroupingOption
import com.weltera.api.models.TimeEntriesSummary
import com.weltera.api.network.models.reports.TotalsResponse
import java.time.OffsetDateTime
import okhttp3.ResponseBody

interface ReportsApi {
    /**
     * Returns the API's pull models, not app Project objects, so callers map them themselves.
     */
    suspend fun fetchProjects(workspaceId: Workspace.ServerId, projectIds: List<Project.ServerId>): List<PullApiProject>

    suspend fun fetchTimeEntriesSummary(
        userIds: List<User.UserServerId>,
        userGroupIds: List<UserGroup.UserGroupServerId>,
        projectIds: List<Project.ServerId>,
        clientIds: List<Client.ClientServerId>,
        billable: Boolean?,
        workspaceId: Workspace.ServerId,
        startDate: OffsetDateTime,
        endDate: OffsetDateTime,
        grouping: ReportGroupingOption
    ): TimeEntriesSummary

    /**
     * Unlike the summary, returns an unparsed okhttp ResponseBody, which the caller must read and
     * close.
     */
    suspend fun fetchTimeEntries(
        userIds: List<User.UserServerId>,
        userGroupIds: List<UserGroup.UserGroupServerId>,
        projectIds: List<Project.ServerId>,
        clientIds: List<Client.ClientServerId>,
        billable: Boolean?,
        workspaceId: Workspace.ServerId,
        startDate: OffsetDateTime,
        endDate: OffsetDateTime,
        grouping: ReportGroupingOption
    ): ResponseBody

    suspend fun fetchClients(
        workspaceId: Workspace.ServerId,
        clientIds: List<Client.ClientServerId>
    ): List<PullApiClient>

    /**
     * Takes the same filters as the summary, but no grouping option.
     */
    suspend fun fetchTotals(
        userIds: List<User.UserServerId>,
        userGroupIds: List<UserGroup.UserGroupServerId>,
        projectIds: List<Project.ServerId>,
        clientIds: List<Client.ClientServerId>,
        billable: Boolean?,
        workspaceId: Workspace.ServerId,
        startDate: OffsetDateTime,
        endDate: OffsetDateTime
    ): TotalsResponse
}
