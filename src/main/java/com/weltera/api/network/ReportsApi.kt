/*
 * Declares report queries for one workspace, each as a POST whose JSON body carries the filters.
 * The calls return matching projects or clients, per-project summaries, time entry totals, and a
 * time entry summary either as JSON or as a PDF.
 */
package com.weltera.api.network

import com.weltera.api.models.ProjectSummary
import com.weltera.api.models.PullApiClient
import com.weltera.api.models.TimeEntriesSummary
import com.weltera.api.network.models.reports.SearchClientsBody
import com.weltera.api.network.models.reports.TimeEntriesSummaryBody
import okhttp3.ResponseBody
import com.weltera.api.models.PullApiProject
import com.weltera.api.network.models.reports.ProjectsSummaryBody
import com.weltera.api.network.models.reports.SearchProjectsBody
import com.weltera.api.network.models.reports.TotalsBody
import com.weltera.api.network.models.reports.TotalsResponse
import app.timeentry2.Workspace
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

internal interface ReportsApi {
    /**
     * Every path in this interface starts with workspace/ (singular), unlike PlanApi and UsersApi,
     * which use workspaces/.
     */
    @POST("workspace/{workspaceId}/search/projects")
    suspend fun searchProjects(
        @Path("workspaceId") workspaceId: Workspace.ServerId,
        @Body searchProjectsBody: SearchProjectsBody
    ): List<PullApiProject>

    @POST("workspace/{workspaceId}/projects/summary")
    suspend fun projectsSummary(
        @Path("workspaceId") workspaceId: Workspace.ServerId,
        @Body projectsSummaryBody: ProjectsSummaryBody
    ): List<ProjectSummary>

    /**
     * Returns aggregate totals for the time entries selected by the body, rather than the entries
     * themselves.
     */
    @POST("workspace/{workspaceId}/search/time_entries/totals")
    suspend fun totals(
        @Path("workspaceId") workspaceId: Workspace.ServerId,
        @Body totalsBody: TotalsBody
    ): TotalsResponse

    /**
     * Returns client models from the same search family as searchProjects.
     */
    @POST("workspace/{workspaceId}/search/clients")
    suspend fun searchClients(
        @Path("workspaceId") workspaceId: Workspace.ServerId,
        @Body searchClientsBody: SearchClientsBody
    ): List<PullApiClient>

    /**
     * The same TimeEntriesSummaryBody serves both this call and the PDF variant. The PDF call
     * returns a raw OkHttp ResponseBody, which the caller must read and close.
     */
    @POST("workspace/{workspaceId}/summary/time_entries")
    suspend fun timeEntriesSummary(
        @Path("workspaceId") workspaceId: Workspace.ServerId,
        @Body timeEntriesSummaryBody: TimeEntriesSummaryBody
    ): TimeEntriesSummary

    /**
     * The same summary as a PDF document.
     */
    @POST("workspace/{workspaceId}/summary/time_entries.pdf")
    suspend fun timeEntriesSummaryPdf(
        @Path("workspaceId") workspaceId: Workspace.ServerId,
        @Body timeEntriesSummaryBody: TimeEntriesSummaryBody
    ): ResponseBody
}
