/*
 * Retrofit report and search endpoints, each scoped to a workspace by its server id. Summaries,
 * totals and project or client searches are all POSTs that carry their filters in a body and
 * return parsed models. The PDF export takes the same summary body but returns raw bytes.
 */
package app.network.api

import app.timeentry2.Workspace
import com.weltera.api.models.PullApiClient
import com.weltera.api.models.PullApiProject
import com.weltera.api.models.TimeEntriesSummary
import com.weltera.api.network.models.reports.SearchClientsBody
import com.weltera.api.network.models.reports.SearchProjectsBody
import com.weltera.api.network.models.reports.TimeEntriesSummaryBody
import com.weltera.api.network.models.reports.TotalsBody
import com.weltera.api.network.models.reports.TotalsResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming

interface WorkspaceReportApi {
    /**
     * Shares its body type with exportTimeEntriesSummaryPdf, so one built filter can drive both.
     */
    @POST("workspace/{workspaceId}/summary/time_entries")
    suspend fun getTimeEntriesSummary(
        @Path("workspaceId") workspaceId: Workspace.ServerId,
        @Body projectsSummaryBody: TimeEntriesSummaryBody
    ): TimeEntriesSummary

    @POST("workspace/{workspaceId}/search/projects")
    suspend fun searchProjects(
        @Path("workspaceId") workspaceId: Workspace.ServerId,
        @Body searchProjectsBody: SearchProjectsBody
    ): List<PullApiProject>

    @POST("workspace/{workspaceId}/search/clients")
    suspend fun searchClients(
        @Path("workspaceId") workspaceId: Workspace.ServerId,
        @Body searchClientsBody: SearchClientsBody
    ): List<PullApiClient>

    @POST("workspace/{workspaceId}/search/time_entries/totals")
    suspend fun getTimeEntriesTotals(
        @Path("workspaceId") workspaceId: Workspace.ServerId,
        @Body totalsBody: TotalsBody
    ): TotalsResponse

    @Streaming
    @POST("workspace/{workspaceId}/summary/time_entries.pdf")
    suspend fun exportTimeEntriesSummaryPdf(
        @Path("workspaceId") workspaceId: Workspace.ServerId,
        @Body projectsSummaryBody: TimeEntriesSummaryBody
    ): ResponseBody
}
