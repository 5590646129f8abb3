/*
 * Wraps every remote call of the app in one error handler. Each override either delegates to an
 * authentication, feedback, push, calendar or status client, or calls a Retrofit interface
 * directly with a request body built here, inside apiErrorHandler.handleIfThrows. The flags passed
 * along tell the handler what kind of call failed, and two calls also pass their own failure
 * mapping. Overrides that only reshape arguments forward to another override, so the wrapping
 * happens there and each failure is handled once.
 */
package com.weltera.api.clients

import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.ExternalCalendarIntegration
import app.timeentry2.FeedbackData
import app.timeentry2.Organization
import app.timeentry2.PlatformInfo
import app.timeentry2.Project
import app.timeentry2.User
import app.timeentry2.Workspace
import com.weltera.api.ApiErrorStorage
import com.weltera.api.ApiTokenStorage
import com.weltera.api.clients.authentication.AuthenticationApiClient
import com.weltera.api.clients.authentication.RetrofitAuthenticationApiClient
import com.weltera.api.clients.externalCalendars.ExternalCalendarsApiClient
import com.weltera.api.clients.externalCalendars.RetrofitExternalCalendarsApiClient
import com.weltera.api.clients.feedback.FeedbackApiClient
import com.weltera.api.clients.feedback.RetrofitFeedbackApiClient
import com.weltera.api.clients.pushServices.PushServicesApiClient
import com.weltera.api.clients.pushServices.RetrofitPushServicesApiClient
import com.weltera.api.clients.status.RetrofitStatusApiClient
import com.weltera.api.clients.status.StatusApiClient
import com.weltera.api.network.OrganizationsApi
import com.weltera.api.network.PlanApi
import com.weltera.api.network.ReportsApi
import com.weltera.api.network.SyncApi
import com.weltera.api.network.UsersApi
import com.weltera.api.network.models.reports.ProjectsSummaryBody
import com.weltera.api.network.models.reports.SearchClientsBody
import com.weltera.api.network.models.reports.SearchProjectsBody
import com.weltera.api.network.models.reports.TotalsBody
import com.weltera.api.models.ReportGroupingOption
import reportfilters.ReportFilters
import app.timeentry2.Client
import app.timeentry2.UserGroup
import com.weltera.api.network.models.sync.PushBody
import com.weltera.models.validation.ApiToken
import com.weltera.models.validation.Email
import com.weltera.models.validation.Password
import java.time.OffsetDateTime
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The one client the app talks to: every call goes to the Retrofit client or interface behind it
 * inside ApiErrorHandler.handleIfThrows, so failures reach callers as the app's own exceptions.
 * Sign-in calls are auth requests (a 401 there is a wrong password, not a logout) and calendar
 * calls are calendar integration requests.
 */
@Singleton
internal class ErrorHandlingProxyClient @Inject constructor(
    private val authenticationApiClient: RetrofitAuthenticationApiClient,
    private val feedbackApiClient: RetrofitFeedbackApiClient,
    internal val reportsApi: ReportsApi,
    private val pushServicesApiClient: RetrofitPushServicesApiClient,
    private val planApi: PlanApi,
    private val syncApi: SyncApi,
    private val externalCalendarsApiClient: RetrofitExternalCalendarsApiClient,
    private val usersApi: UsersApi,
    private val organizationsApi: OrganizationsApi,
    private val statusApiClient: RetrofitStatusApiClient,
    apiErrorStorage: ApiErrorStorage,
    apiTokenStorage: ApiTokenStorage,
) : AuthenticationApiClient,
    FeedbackApiClient,
    ReportsApiClient,
    api.error.ReportsApi,
    PushServicesApiClient,
    PlanApiClient,
    SyncApiClient,
    ExternalCalendarsApiClient,
    UsersClient,
    OrganizationsApiClient,
    StatusApiClient {

    /**
     * Built here rather than injected, from the two stores and the authentication client. Every
     * call below goes through this one instance.
     */
    private val apiErrorHandler = ApiErrorHandler(apiErrorStorage, apiTokenStorage, authenticationApiClient)

    /**
     * isAuthRequest marks a failure as a sign-in failure, so a 401 here means bad credentials, not
     * an ended session.
     */
    override suspend fun login(email: Email.Valid, password: Password.Valid) =
        apiErrorHandler.handleIfThrows(isAuthRequest = true) { authenticationApiClient.login(email, password) }

    override suspend fun signUp(email: Email.Valid, password: Password.Strong) =
        apiErrorHandler.handleIfThrows(isAuthRequest = true) { authenticationApiClient.signUp(email, password) }

    /**
     * Flagged as an auth request like the other sign-in calls.
     */
    override suspend fun logged(apiToken: ApiToken.Valid) =
        apiErrorHandler.handleIfThrows(isAuthRequest = true) { authenticationApiClient.logged(apiToken) }

    override suspend fun resetPassword(email: Email.Valid) =
        apiErrorHandler.handleIfThrows(isAuthRequest = true) { authenticationApiClient.resetPassword(email) }

    /**
     * Carries the auth flag and its own handler, so SAML config failures also go through
     * handleSamlConfigError.
     */
    override suspend fun getSamlConfig(email: Email.Valid) =
        apiErrorHandler.handleIfThrows(
            { authenticationApiClient.getSamlConfig(email) },
            isAuthRequest = true,
            customHandler = ::handleSamlConfigError
        )

    /**
     * Has a custom handler but no auth flag, so apart from what handleLinkSsoErrors maps, its
     * failures are handled like an ordinary request's.
     */
    override suspend fun linkSso(confirmationCode: String) =
        apiErrorHandler.handleIfThrows(
            { authenticationApiClient.linkSso(confirmationCode) },
            customHandler = ::handleLinkSsoErrors
        )

    override suspend fun loginWithApiToken(apiToken: ApiToken.Valid) =
        apiErrorHandler.handleIfThrows(isAuthRequest = true) { authenticationApiClient.loginWithApiToken(apiToken) }

    /**
     * Google sign-in and sign-up pass the token string unchanged and carry the auth flag.
     */
    override suspend fun authenticateWithGoogle(googleToken: String) =
        apiErrorHandler.handleIfThrows(isAuthRequest = true) { authenticationApiClient.authenticateWithGoogle(googleToken) }

    override suspend fun signUpWithGoogle(googleToken: String) =
        apiErrorHandler.handleIfThrows(isAuthRequest = true) { authenticationApiClient.signUpWithGoogle(googleToken) }

    /**
     * Ordinary request with no flags.
     */
    override suspend fun sendFeedback(user: User, message: String, platformInfo: PlatformInfo, feedbackData: FeedbackData) =
        apiErrorHandler.handleIfThrows { feedbackApiClient.sendFeedback(user, message, platformInfo, feedbackData) }

    override suspend fun getTotals(
        userId: User.UserServerId,
        workspaceId: Workspace.ServerId,
        startDate: OffsetDateTime,
        endDate: OffsetDateTime?
    ) = apiErrorHandler.handleIfThrows { fetchTotals(endDate, startDate, userId, workspaceId) }

    /**
     * Unpacks the filters into fetchTotals, which does the error handling. The sets become lists,
     * and a missing end date is replaced by the start, so the range runs from start to start.
     */
    override suspend fun getWorkspaceTotals(workspaceId: Workspace.ServerId, filters: ReportFilters) =
        fetchTotals(
            filters.userIds.toList(), filters.userGroupIds.toList(), filters.projectIds.toList(), filters.clientIds.toList(),
            filters.billableRates, workspaceId, filters.dateRange.start, filters.dateRange.end ?: filters.dateRange.start
        )

    /**
     * Unpacks the filters as getWorkspaceTotals does, adds the grouping option and forwards to
     * fetchTimeEntriesSummary, which wraps the call.
     */
    override suspend fun getTimeEntriesSummary(workspaceId: Workspace.ServerId, filters: ReportFilters) =
        fetchTimeEntriesSummary(
            filters.userIds.toList(), filters.userGroupIds.toList(), filters.projectIds.toList(), filters.clientIds.toList(),
            filters.billableRates, workspaceId, filters.dateRange.start, filters.dateRange.end ?: filters.dateRange.start,
            filters.grouping
        )

    /**
     * The body holds only the two dates; both are required here.
     */
    override suspend fun getProjectSummary(workspaceId: Workspace.ServerId, startDate: OffsetDateTime, endDate: OffsetDateTime) =
        apiErrorHandler.handleIfThrows { reportsApi.projectsSummary(workspaceId, ProjectsSummaryBody(startDate, endDate)) }

    // The other version's name for searchProjects: one search, under both names.
    override suspend fun fetchProjects(workspaceId: Workspace.ServerId, projectIds: List<Project.ServerId>) =
        searchProjects(workspaceId, projectIds)

    /**
     * Sends only the client ids, and an empty list sends an empty search.
     */
    override suspend fun fetchClients(workspaceId: Workspace.ServerId, clientIds: List<Client.ClientServerId>) =
        apiErrorHandler.handleIfThrows { reportsApi.searchClients(workspaceId, SearchClientsBody(clientIds)) }

    /**
     * Shares timeEntriesSummaryBody with fetchTimeEntries, so both send the same filter fields.
     */
    override suspend fun fetchTimeEntriesSummary(
        userIds: List<User.UserServerId>,
        userGroupIds: List<UserGroup.UserGroupServerId>,
        projectIds: List<Project.ServerId>,
        clientIds: List<Client.ClientServerId>,
        billable: Boolean?,
        workspaceId: Workspace.ServerId,
        startDate: OffsetDateTime,
        endDate: OffsetDateTime,
        grouping: ReportGroupingOption
    ) = apiErrorHandler.handleIfThrows {
        reportsApi.timeEntriesSummary(
            workspaceId,
            timeEntriesSummaryBody(userIds, userGroupIds, projectIds, clientIds, billable, startDate, endDate, grouping)
        )
    }

    /**
     * Builds the same body as fetchTimeEntriesSummary but sends it to timeEntriesSummaryPdf.
     */
    override suspend fun fetchTimeEntries(
        userIds: List<User.UserServerId>,
        userGroupIds: List<UserGroup.UserGroupServerId>,
        projectIds: List<Project.ServerId>,
        clientIds: List<Client.ClientServerId>,
        billable: Boolean?,
        workspaceId: Workspace.ServerId,
        startDate: OffsetDateTime,
        endDate: OffsetDateTime,
        grouping: ReportGroupingOption
    ) = apiErrorHandler.handleIfThrows {
        reportsApi.timeEntriesSummaryPdf(
            workspaceId,
            timeEntriesSummaryBody(userIds, userGroupIds, projectIds, clientIds, billable, startDate, endDate, grouping)
        )
    }

    /**
     * Serves getWorkspaceTotals as well. billable is passed on as given, null included, and
     * withGraph is set to true on every call.
     */
    override suspend fun fetchTotals(
        userIds: List<User.UserServerId>,
        userGroupIds: List<UserGroup.UserGroupServerId>,
        projectIds: List<Project.ServerId>,
        clientIds: List<Client.ClientServerId>,
        billable: Boolean?,
        workspaceId: Workspace.ServerId,
        startDate: OffsetDateTime,
        endDate: OffsetDateTime
    ) = apiErrorHandler.handleIfThrows {
        reportsApi.totals(workspaceId, TotalsBody(startDate, endDate, userIds, userGroupIds, projectIds, clientIds, billable, withGraph = true))
    }

    /**
     * Also answers fetchProjects, so both names share this one wrapped call.
     */
    override suspend fun searchProjects(workspaceId: Workspace.ServerId, idsToSearch: List<Project.ServerId>) =
        apiErrorHandler.handleIfThrows { reportsApi.searchProjects(workspaceId, SearchProjectsBody(idsToSearch)) }

    /**
     * Subscribe and unsubscribe take the push token and add no flags.
     */
    override suspend fun subscribe(token: String) =
        apiErrorHandler.handleIfThrows { pushServicesApiClient.subscribe(token) }

    override suspend fun unsubscribe(token: String) =
        apiErrorHandler.handleIfThrows { pushServicesApiClient.unsubscribe(token) }

    /**
     * The pricing plans of every plan the workspace may choose.
     */
    override suspend fun plans(workspaceId: Workspace.ServerId) =
        apiErrorHandler.handleIfThrows { planApi.plans(workspaceId).plans.flatMap { it.pricingPlans } }

    override suspend fun subscription(workspaceId: Workspace.ServerId) =
        apiErrorHandler.handleIfThrows { planApi.subscription(workspaceId) }

    /**
     * push and getPushResponse both send the UUID in its standard string form.
     */
    override suspend fun push(uuid: UUID, body: PushBody) =
        apiErrorHandler.handleIfThrows { syncApi.push(uuid.toString(), body) }

    override suspend fun getPushResponse(uuid: UUID) =
        apiErrorHandler.handleIfThrows { syncApi.getPushResponse(uuid.toString()) }

    /**
     * since is passed through as it is, null included.
     */
    override suspend fun pull(since: Long?) =
        apiErrorHandler.handleIfThrows { syncApi.pull(since) }

    /**
     * Every calendar call carries the calendar integration flag, so the handler can tell
     * integration failures from others.
     */
    override suspend fun updateCalendarSelection(calendar: ExternalCalendar) =
        apiErrorHandler.handleIfThrows(isCalendarIntegrationRequest = true) {
            externalCalendarsApiClient.updateCalendarSelection(calendar)
        }

    override suspend fun requestCalendarsFetchingFromExternalServices() =
        apiErrorHandler.handleIfThrows(isCalendarIntegrationRequest = true) {
            externalCalendarsApiClient.requestCalendarsFetchingFromExternalServices()
        }

    override suspend fun integrations() =
        apiErrorHandler.handleIfThrows(isCalendarIntegrationRequest = true) { externalCalendarsApiClient.integrations() }

    override suspend fun calendars(integrationId: ExternalCalendarIntegration.ServerId) =
        apiErrorHandler.handleIfThrows(isCalendarIntegrationRequest = true) {
            externalCalendarsApiClient.calendars(integrationId)
        }

    /**
     * The date range goes to the calendar client unchanged.
     */
    override suspend fun events(startDate: OffsetDateTime, endDate: OffsetDateTime) =
        apiErrorHandler.handleIfThrows(isCalendarIntegrationRequest = true) {
            externalCalendarsApiClient.events(startDate, endDate)
        }

    override suspend fun detailsSuggestion(externalCalendarEvent: ExternalCalendarEvent) =
        apiErrorHandler.handleIfThrows(isCalendarIntegrationRequest = true) {
            externalCalendarsApiClient.detailsSuggestion(externalCalendarEvent)
        }

    /**
     * Ordinary request with no flags.
     */
    override suspend fun projectUsers(workspaceId: Workspace.ServerId) =
        apiErrorHandler.handleIfThrows { usersApi.projectUsers(workspaceId) }

    override suspend fun organizations() =
        apiErrorHandler.handleIfThrows { organizationsApi.organizations() }

    /**
     * Overloads plans by id type: an organization id goes to organizationsApi, and a workspace id
     * goes to planApi, whose plans are flattened.
     */
    override suspend fun plans(orgId: Organization.OrganizationServerId) =
        apiErrorHandler.handleIfThrows { organizationsApi.plans(orgId) }

    override suspend fun organizationSubscription(orgId: Organization.OrganizationServerId) =
        apiErrorHandler.handleIfThrows { organizationsApi.subscription(orgId) }

    /**
     * The status check goes through the same handler, so its failures also reach callers as the
     * app's exceptions.
     */
    override suspend fun status() =
        apiErrorHandler.handleIfThrows { statusApiClient.status() }
}
