package com.weltera.api.clients

import com.weltera.api.models.ProjectSummary
import com.weltera.api.models.TimeEntriesSummary
import reportfilters.ReportFilters
import com.weltera.api.models.PullApiProject
import com.weltera.api.network.models.reports.TotalsResponse
import app.timeentry2.Project
import app.timeentry2.User
import app.timeentry2.Workspace
import java.time.OffsetDateTime

interface ReportsApiClient {
    /**
     * A null endDate leaves the range open and skips the 365-day limit check in fetchTotals.
     */
    suspend fun getTotals(
        userId: User.UserServerId,
        workspaceId: Workspace.ServerId,
        startDate: OffsetDateTime,
        endDate: OffsetDateTime?
    ): TotalsResponse

    /**
     * The totals of the entries the filters match in the workspace, of every member unless the
     * filters name members.
     */
    suspend fun getWorkspaceTotals(workspaceId: Workspace.ServerId, filters: ReportFilters): TotalsResponse

    /**
     * The tracked time of the entries the filters match, grouped as the filters say.
     */
    suspend fun getTimeEntriesSummary(workspaceId: Workspace.ServerId, filters: ReportFilters): TimeEntriesSummary

    /**
     * Here endDate is required, unlike getTotals.
     */
    suspend fun getProjectSummary(
        workspaceId: Workspace.ServerId,
        startDate: OffsetDateTime,
        endDate: OffsetDateTime
    ): List<ProjectSummary>

    /**
     * Returns the projects found for the given ids in one workspace.
     */
    suspend fun searchProjects(
        workspaceId: Workspace.ServerId,
        idsToSearch: List<Project.ServerId>
    ): List<PullApiProject>
}
