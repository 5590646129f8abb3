/*
 * Puts one facade in front of the app's remote clients, so callers reach authentication, sync,
 * reports, feedback, push tokens, external calendars, organizations, status and account deletion
 * through a single object. Every method except signOut forwards its arguments to the matching
 * client inside apiErrorHandler.handleIfThrows, so failures take one shared path, while signOut
 * filters HTTP errors on its own. Report methods first check the date range and build a request
 * body, and the team and group methods map responses into domain models. The class holds only its
 * injected collaborators and no mutable state, so its calls need no particular order.
 */
package api.error

import app.account.DeleteAccountApi
import app.account.DeleteAccountApiClient
import app.calendar3.CalendarsApi
import app.calendar3.ExternalCalendarsApiClient
import app.network.api.OrganizationApi as OrganizationApiClient
import app.network.api.PlanApi
import app.network.api.SyncApi as SyncApiClient
import app.network.api.WorkspaceReportApi
import app.network.api.WorkspaceUserApi
import app.push.PushTokenServiceImpl
import app.push.PushTokenService
import app.timeentry2.ExternalCalendar
import app.timeentry2.ExternalCalendarEvent
import app.timeentry2.FeedbackData
import app.timeentry2.PlatformInfo
import app.timeentry2.TeamMember
import app.timeentry2.User
import app.timeentry2.UserGroup
import app.timeentry2.Client.ServerId as ClientServerId
import app.timeentry2.ExternalCalendarIntegration.ServerId as ExternalCalendarIntegrationServerId
import app.timeentry2.Organization.OrganizationServerId
import app.timeentry2.Project.ServerId as ProjectId2
import app.timeentry2.User.ServerId as UserServerId
import app.timeentry2.UserGroup.ServerId as UserGroupServerId
import app.timeentry2.Workspace.ServerId
import app.geo.GroupSelection
import auth.ApiClient
import auth.AuthService
import domain.values.TogglAuthToken
import domain.values.InviteEntry
import favorites.FavoritesHolder
import feedback.FeedbackApi
import feedback.FeedbackApiClient
import status.StatusApi
import status.StatusApiClientContract
import com.weltera.api.exceptions.ApiException
import com.weltera.api.exceptions.ReportsRangeTooLongException
import com.weltera.api.exceptions.ServerErrorException
import com.weltera.api.network.models.organization.InviteBody
import com.weltera.api.network.models.organization.WorkspaceInviteEntry
import com.weltera.api.network.models.reports.SearchClientsBody
import com.weltera.api.network.models.reports.SearchProjectsBody
import com.weltera.api.network.models.reports.TimeEntriesSummaryBody
import com.weltera.api.network.models.reports.TotalsBody
import com.weltera.api.network.models.sync.PushBody
import java.time.OffsetDateTime
import java.util.UUID
import retrofit2.HttpException

/**
 * Each interface member below is met by delegating to one injected client, with apiErrorHandler as
 * the collaborator shared by all calls but signOut.
 */
internal class ErrorHandlingProxyClient(
    private val authenticationApiClient: AuthService,
    favoritesApiClient: FavoritesHolder,
    private val feedbackApiClient: FeedbackApiClient,
    private val reportsApi: WorkspaceReportApi,
    private val pushServicesApiClient: PushTokenServiceImpl,
    private val planApi: PlanApi,
    private val syncApi: SyncApiClient,
    private val externalCalendarsApiClient: ExternalCalendarsApiClient,
    private val usersApi: WorkspaceUserApi,
    private val organizationsApi: OrganizationApiClient,
    private val statusApiClient: StatusApi,
    private val deleteAccountApiClient: DeleteAccountApiClient,
    private val apiErrorHandler: ApiErrorHandler,
) : ApiClient,
    FeedbackApi,
    ReportsApi,
    PushTokenService,
    SyncApi,
    CalendarsApi,
    DataApi,
    OrganizationApi,
    StatusApiClientContract,
    DeleteAccountApi {

    /**
     * Only the three token-obtaining calls pass historyEnabled = true: this one,
     * authenticateWithGoogle and exchangeForAccessToken. The two calendar write calls pass silent
     * = true, and every other wrapper uses the handler's defaults.
     */
    override suspend fun loginWithTogglToken(apiToken: TogglAuthToken) = apiErrorHandler.handleIfThrows(historyEnabled = true) {
        authenticationApiClient.loginWithTogglToken(apiToken)
    }

    override suspend fun authenticateWithGoogle(authToken: String, redirectUri: String, forSignup: Boolean) =
        apiErrorHandler.handleIfThrows(historyEnabled = true) {
            authenticationApiClient.authenticateWithGoogle(authToken, redirectUri, forSignup)
        }

    override suspend fun signOut(apiToken: TogglAuthToken) {
        // runCatching catches every throwable, but anything that is not an HttpException is
        // rethrown unchanged, so only HTTP error responses are filtered here.
        runCatching { authenticationApiClient.signOut(apiToken) }.onFailure { e ->
            if (e !is HttpException) throw e
            // Only server errors are propagated; other HTTP errors are ignored
            val apiException = ApiException.fromStatusCode(e.code(), null, e)
            // The status code goes through ApiException.fromStatusCode, and only a
            // ServerErrorException result is thrown. For any other mapped status signOut returns
            // normally. This path never touches apiErrorHandler.
            if (apiException is ServerErrorException) throw apiException
        }
    }

    override suspend fun fetchPendingData() = apiErrorHandler.handleIfThrows {
        syncApi.fetchPendingData()
    }

    override suspend fun pushSyncData(
        uuid: UUID,
        push: PushBody
    ) = apiErrorHandler.handleIfThrows {
        // The caller's uuid is passed straight to pushEntities together with the push body.
        syncApi.pushEntities(uuid, push)
    }

    override suspend fun exchangeForAccessToken(
        clientId: String,
        authorizationToken: String
    ) = apiErrorHandler.handleIfThrows(historyEnabled = true) {
        authenticationApiClient.exchangeForAccessToken(clientId, authorizationToken)
    }

    override suspend fun fetchEntityByUuid(uuid: UUID) = apiErrorHandler.handleIfThrows {
        syncApi.fetchEntityByUUID(uuid)
    }


    override suspend fun sendFeedback(
        user: User,
        namespace: String,
        info: PlatformInfo,
        fields: FeedbackData
    ) = apiErrorHandler.handleIfThrows {
        feedbackApiClient.sendFeedback(user, namespace, info, fields)
    }

    override suspend fun pull(
        since: Long?
    ) = apiErrorHandler.handleIfThrows {
        // A null since is forwarded as-is, and pullChanges decides what a missing cursor means.
        syncApi.pullChanges(since)
    }

    override suspend fun subscribe(token: String) = apiErrorHandler.handleIfThrows {
        pushServicesApiClient.subscribe(token)
    }

    override suspend fun unsubscribe(token: String) = apiErrorHandler.handleIfThrows {
        pushServicesApiClient.unsubscribe(token)
    }

    /**
     * The block's result is discarded, so this returns Unit and callers learn only whether it
     * threw.
     */
    override suspend fun inviteUserToOrganization(inviteEntry: InviteEntry, organizationId: OrganizationServerId, workspaceId: ServerId) {
        apiErrorHandler.handleIfThrows {
            // Each call invites exactly one email and attaches one workspace entry for the given
            // workspace, as a non-admin with no groups.
            val body = InviteBody(
                organizationUserEntries = listOf(inviteEntry.email),
                workspaceUserEntries = listOf(WorkspaceInviteEntry(admin = false, groups = null, workspaceId = workspaceId))
            )

            organizationsApi.inviteMembers(organizationId, body)
        }
    }

    override suspend fun status() = apiErrorHandler.handleIfThrows {
        statusApiClient.status()
    }


    override suspend fun getTimeEntriesSummary(
        userIds: List<UserServerId>,
        groupIds: List<UserGroupServerId>,
        projectIds: List<ProjectId2>,
        clientIds: List<ClientServerId>,
        billable: Boolean?,
        workspaceId: ServerId,
        startTime: OffsetDateTime,
        endTime: OffsetDateTime?,
        grouping: GroupSelection,
    ) = apiErrorHandler.handleIfThrows {
        // With a start time and an end time exactly 365 days later, end minus 365 days equals the
        // start, which is not greater, so the request goes through. At 366 days the check throws.
        // A null endTime skips the check, so open-ended ranges are never rejected. The exception
        // is raised inside the handleIfThrows block, so it reaches apiErrorHandler like any other
        // failure of the call.
        if (endTime != null && endTime.minusDays(DAYS_IN_A_YEAR) > startTime) throw ReportsRangeTooLongException()

        // The summary uses the caller's grouping at the top level and always sub-groups by User.
        val body = TimeEntriesSummaryBody(
            userAgent = true,
            grouped = false,
            endDate = endTime,
            startDate = startTime,
            userIds = userIds,
            groupIds = groupIds,
            subGrouping = GroupSelection.User,
            grouping = grouping,
            projectIds = projectIds,
            clientIds = clientIds,
            billable = billable,
        )
        reportsApi.getTimeEntriesSummary(workspaceId, body)
    }

    override suspend fun getTimeEntriesSummaryPDF(
        userIds: List<UserServerId>,
        groupIds: List<UserGroupServerId>,
        projectIds: List<ProjectId2>,
        clientIds: List<ClientServerId>,
        billable: Boolean?,
        workspaceId: ServerId,
        startTime: OffsetDateTime,
        endTime: OffsetDateTime,
        grouping: GroupSelection,
    ) = apiErrorHandler.handleIfThrows {
        // endTime is non-nullable here, so unlike the other report calls every PDF request is
        // range-checked.
        if (endTime.minusDays(DAYS_IN_A_YEAR) > startTime) throw ReportsRangeTooLongException()

        // The grouping roles are reversed compared with getTimeEntriesSummary: the caller's
        // grouping becomes the subGrouping, and the top level is fixed to TimeEntry.
        val body = TimeEntriesSummaryBody(
            userAgent = true,
            grouped = false,
            endDate = endTime,
            startDate = startTime,
            userIds = userIds,
            groupIds = groupIds,
            subGrouping = grouping,
            grouping = GroupSelection.TimeEntry,
            projectIds = projectIds,
            clientIds = clientIds,
            billable = billable,
        )
        reportsApi.exportTimeEntriesSummaryPdf(workspaceId, body)
    }

    override suspend fun getTotals(
        userIds: List<UserServerId>,
        groupIds: List<UserGroupServerId>,
        projectIds: List<ProjectId2>,
        clientIds: List<ClientServerId>,
        billable: Boolean?,
        workspaceId: ServerId,
        startTime: OffsetDateTime,
        endTime: OffsetDateTime?,
    ) = apiErrorHandler.handleIfThrows {
        // This uses the same 365-day rule as getTimeEntriesSummary, and a null endTime is passed
        // into TotalsBody unchecked.
        if (endTime != null && endTime.minusDays(DAYS_IN_A_YEAR) > startTime) throw ReportsRangeTooLongException()
        val body = TotalsBody(
            endDate = endTime,
            startDate = startTime,
            userIds = userIds,
            groupIds = groupIds,
            projectIds = projectIds,
            clientIds = clientIds,
            userAgent = true,
            billable = billable,
        )

        reportsApi.getTimeEntriesTotals(workspaceId, body)
    }

    override suspend fun events(
        startAt: OffsetDateTime,
        endAt: OffsetDateTime
    ) = apiErrorHandler.handleIfThrows {
        externalCalendarsApiClient.events(startAt, endAt)
    }

    override suspend fun integrations() = apiErrorHandler.handleIfThrows {
        // This reaches through the client's api property and calls the endpoint directly instead
        // of going through a method on ExternalCalendarsApiClient.
        externalCalendarsApiClient.api.integrations()
    }

    override suspend fun calendars(integrationId: ExternalCalendarIntegrationServerId) = apiErrorHandler.handleIfThrows {
        externalCalendarsApiClient.calendars(integrationId)
    }

    override suspend fun detailsSuggestion(event: ExternalCalendarEvent) = apiErrorHandler.handleIfThrows {
        externalCalendarsApiClient.detailsSuggestion(event)
    }

    override suspend fun requestCalendarsFetchingFromExternalServices() {
        try {
            // silent = true is passed to the handler, and the surrounding catch swallows any
            // Exception it rethrows. To the caller this method therefore finishes normally whether
            // or not the request succeeded.
            apiErrorHandler.handleIfThrows(silent = true) {
                externalCalendarsApiClient.requestCalendarsFetchingFromExternalServices()
            }
        } catch (e: Exception) {
            // failures are ignored
        }
    }

    override suspend fun updateCalendarSelection(calendar: ExternalCalendar) {
        try {
            // This follows the same silent-and-swallow pattern as
            // requestCalendarsFetchingFromExternalServices, so a failed selection update raises no
            // exception to the caller.
            apiErrorHandler.handleIfThrows(silent = true) {
                externalCalendarsApiClient.updateCalendarSelection(calendar)
            }
        } catch (e: Exception) {
            // failures are ignored
        }
    }

    override suspend fun organizationSubscription(organizationId: OrganizationServerId) = apiErrorHandler.handleIfThrows {
        organizationsApi.getSubscription(organizationId)
    }

    override suspend fun searchProjects(
        workspaceId: ServerId,
        projectIds: List<ProjectId2>,
    ) = apiErrorHandler.handleIfThrows {
        // The project ids are wrapped in SearchProjectsBody without filtering, so an empty list is
        // sent as-is.
        reportsApi.searchProjects(workspaceId, SearchProjectsBody(projectIds))
    }

    override suspend fun searchClients(
        workspaceId: ServerId,
        clientIds: List<ClientServerId>,
    ) = apiErrorHandler.handleIfThrows {
        reportsApi.searchClients(workspaceId, SearchClientsBody(clientIds))
    }

    override suspend fun deleteAccount(
        userAgent: String,
        userId: Int,
        reasons: ArrayList<String>
    ) {
        // The result is discarded and the method returns Unit. Only a thrown failure tells the
        // caller that deletion did not happen.
        apiErrorHandler.handleIfThrows {
            deleteAccountApiClient.deleteAccount(userAgent, userId, reasons)
        }
    }

    override suspend fun plans(
        organizationId: OrganizationServerId,
    ) = apiErrorHandler.handleIfThrows {
        organizationsApi.getPlans(organizationId)
    }

    override suspend fun fetchBatch() {
        // Only the current user is requested here. The response is dropped, so callers see nothing
        // but success or failure.
        apiErrorHandler.handleIfThrows {
            usersApi.getCurrentUser()
        }
    }

    override suspend fun fetchTeamMembers(
        organizationId: OrganizationServerId,
        workspaceId: ServerId,
    ) = apiErrorHandler.handleIfThrows {
        usersApi
            .listWorkspaceUsers(organizationId, workspaceId)
            .map {
                // The branch order decides ties. A member with invitationInProgress set is Invited
                // even if inactive is true. A member that is inactive and also has a non-null
                // pending is Inactive. Only when none of the three flags apply is the member
                // Active.
                val activeStatus = when {
                    it.invitationInProgress -> TeamMember.ActiveStatus.Invited
                    it.inactive -> TeamMember.ActiveStatus.Inactive
                    it.pending != null -> TeamMember.ActiveStatus.Invited
                    else -> TeamMember.ActiveStatus.Active
                }
                // A null groups field becomes an empty list, so TeamMember never holds null
                // groups.
                TeamMember(it.id, it.name, it.admin, activeStatus, it.groups ?: emptyList())
            }
    }

    override suspend fun fetchUserGroups(
        organizationId: OrganizationServerId,
        workspaceId: ServerId,
    ) = apiErrorHandler.handleIfThrows {
        usersApi
            .listUserGroups(organizationId, workspaceId)
            .map {
                // A group whose users field is null becomes a UserGroup with an empty member list.
                // Otherwise only each user's userId is kept.
                val users = (it.users ?: emptyList()).map { user -> user.userId }
                UserGroup(it.id, it.name, users)
            }
    }


    companion object {
        /**
         * The limit is a fixed count of 365 days and not a calendar year, so a span from a date to
         * the same date a year later that crosses a leap day (366 days) is rejected.
         */
        private const val DAYS_IN_A_YEAR = 365L
    }
}
