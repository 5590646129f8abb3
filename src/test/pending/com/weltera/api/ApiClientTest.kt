package com.weltera.api

import apiserver.ApiServer
import app.timeentry2.InstallLocation
import app.timeentry2.PlatformInfo
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace
import com.weltera.api.clients.ApiErrorHandler
import com.weltera.api.clients.authentication.RetrofitAuthenticationApiClient
import com.weltera.api.di.ApiHost
import com.weltera.api.di.ApiModule
import com.weltera.api.exceptions.UnauthorizedException
import com.weltera.api.models.ApiApiStatus
import com.weltera.api.models.Existing
import com.weltera.api.models.PushApiTimeEntry
import com.weltera.api.models.Temporary
import com.weltera.api.network.interceptors.AuthInterceptor
import com.weltera.api.network.interceptors.StatusLevelCollectorInterceptor
import com.weltera.api.network.interceptors.SyncInterceptor
import com.weltera.api.network.interceptors.UserAgentInterceptor
import com.weltera.api.network.models.reports.TotalsBody
import com.weltera.api.network.models.sync.ActionResult
import com.weltera.api.network.models.sync.ActionType
import com.weltera.api.network.models.sync.ClientAssignedId
import com.weltera.api.network.models.sync.PushAction
import com.weltera.api.network.models.sync.PushBody
import com.weltera.api.network.models.sync.RequestMetaInfo
import com.weltera.api.network.models.sync.Some
import com.weltera.models.validation.ApiToken
import com.weltera.models.validation.Email
import com.weltera.models.validation.Password
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test

/**
 * The app's API client, built the way ApiModule builds it (its Moshi adapters, interceptors and
 * Retrofit interfaces), against the stub server started in this process.
 */
class ApiClientTest {
    private lateinit var server: ApiServer

    private var storedToken: ApiToken = ApiToken.from("")
    private val tokenStorage = object : ApiTokenStorage {
        override fun apiTokenFlow(): Flow<ApiToken> = flowOf(storedToken)
        override suspend fun getApiToken(): ApiToken = storedToken
        override suspend fun setApiToken(apiToken: ApiToken) {
            storedToken = apiToken
        }
    }
    private val unauthorizedTokens = mutableListOf<String>()
    private val errorStorage = object : ApiErrorStorage {
        override val isApiOutdated: Flow<Boolean> = flowOf(false)
        override val isClientOutdated: Flow<Boolean> = flowOf(false)
        override fun isUnauthorized(apiToken: String): Flow<Boolean> = flowOf(apiToken in unauthorizedTokens)
        override suspend fun setApiOutdated() = Unit
        override suspend fun setClientOutdated() = Unit
        override suspend fun setUnauthorizedAccess(apiToken: String) {
            unauthorizedTokens += apiToken
        }
    }
    private val statuses = mutableListOf<ApiApiStatus>()

    private val moshi by lazy { ApiModule.moshi() }
    private val okHttpClient by lazy {
        ApiModule.okHttpClient(
            UserAgentInterceptor(PLATFORM_INFO),
            AuthInterceptor(tokenStorage),
            StatusLevelCollectorInterceptor(object : ApiStatusLevelRecorder {
                override fun record(apiStatus: ApiApiStatus) {
                    statuses += apiStatus
                }
            })
        )
    }
    private val authenticationApiClient by lazy {
        RetrofitAuthenticationApiClient(
            ApiModule.authenticationApi(ApiModule.apiRetrofit(ApiModule.baseApiUrl(ApiModule.host()), okHttpClient, moshi))
        )
    }
    private val syncApi by lazy {
        ApiModule.syncApi(ApiModule.syncRetrofit(ApiModule.baseSyncUrl(), okHttpClient, SyncInterceptor(), moshi))
    }
    private val reportsApi by lazy {
        ApiModule.reportsApi(ApiModule.reportsRetrofit(ApiModule.baseReportsUrl(ApiModule.host()), okHttpClient, moshi))
    }

    @Before
    fun startServer() {
        server = ApiServer.start(0)
        ApiHost.url = "http://127.0.0.1:${server.port()}/"
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private suspend fun signUpAndKeepToken(email: String) =
        authenticationApiClient.signUp(Email.from(email) as Email.Valid, Password.from(PASSWORD) as Password.Strong)!!
            .also { tokenStorage.setApiToken(ApiToken.from(it.apiToken)) }

    @Test
    fun signUpThenLogIn() = runBlocking {
        val signedUp = signUpAndKeepToken("ada@example.com")

        val loggedIn = authenticationApiClient.login(Email.from("ada@example.com") as Email.Valid, Password.from(PASSWORD) as Password.Valid)!!

        assertEquals(signedUp.id, loggedIn.id)
        assertEquals(signedUp.apiToken, loggedIn.apiToken)
        assertEquals("ada@example.com", loggedIn.email)
        assertTrue(statuses.isNotEmpty())
    }

    @Test
    fun pushedTimeEntryComesBackInPullAndInTheReportTotal() = runBlocking {
        val user = signUpAndKeepToken("grace@example.com")
        val workspaceId: Workspace.ServerId = user.defaultWorkspaceId!!
        val start = OffsetDateTime.of(2024, 3, 4, 9, 0, 0, 0, ZoneOffset.UTC)
        val body = PushBody(
            timeEntries = listOf(
                PushAction(
                    ActionType.Create,
                    RequestMetaInfo<TimeEntry.LocalId, TimeEntry.ServerId>(clientAssignedId = ClientAssignedId(TimeEntry.LocalId(7))),
                    PushApiTimeEntry(
                        id = Some(Temporary(TimeEntry.LocalId(7))),
                        description = Some("Write the report"),
                        duration = Some(5400L),
                        start = Some(start),
                        stop = Some(start.plusMinutes(90)),
                        workspaceId = Some(Existing(workspaceId)),
                        createdWith = Some("tests")
                    )
                )
            )
        )

        val pushed = syncApi.push(UUID.randomUUID().toString(), body)
        val created = pushed.timeEntries!!.single().payload
        assertTrue("push result was $created", created is ActionResult.EntitySuccessResult)

        val pulled = syncApi.pull(null)
        assertEquals(listOf("Write the report"), pulled.timeEntries.map { it.description })

        val totals = reportsApi.totals(
            workspaceId,
            TotalsBody(
                startDate = start.minusDays(1),
                endDate = start.plusDays(1),
                userIds = listOf(user.id),
                groupIds = emptyList(),
                projectIds = emptyList(),
                clientIds = emptyList(),
                billable = null,
                withGraph = true
            )
        )
        assertEquals(5400L, totals.seconds)
    }

    @Test
    fun unauthorizedCallSurfacesAsTheAppsException() = runBlocking {
        signUpAndKeepToken("linus@example.com")
        tokenStorage.setApiToken(ApiToken.from("not-a-token"))
        val errorHandler = ApiErrorHandler(errorStorage, tokenStorage, authenticationApiClient)

        try {
            errorHandler.handleIfThrows { syncApi.pull(null) }
            fail("expected UnauthorizedException")
        } catch (e: UnauthorizedException) {
            assertEquals(listOf(storedToken.toString()), unauthorizedTokens)
        }
    }

    private companion object {
        const val PASSWORD = "Correct-Horse-42"
        val PLATFORM_INFO = PlatformInfo("en", "UTC", "5.4.2", "52231913", "robolectric", "35", InstallLocation.values().first())
    }
}
