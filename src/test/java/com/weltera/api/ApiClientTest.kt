/*
 * Tests the app's API client against a stub server started fresh for each test, using in-memory
 * token and error storage in place of the app's persisted stores. Sign-up stores the returned
 * token in that storage, so later calls in the same test authenticate as that user. Pushing and
 * pulling time entries, reading report totals and handling a rejected token are each checked
 * through the client's public calls. The error storage records each token reported as
 * unauthorized, so a test can check what the client reported.
 */
package com.weltera.api

import apiserver.ApiServer
import app.timeentry2.InstallLocation
import app.timeentry2.PlatformInfo
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace
import com.weltera.api.clients.ErrorHandlingProxyClient
import com.weltera.api.clients.authentication.RetrofitAuthenticationApiClient
import com.weltera.api.clients.externalCalendars.RetrofitExternalCalendarsApiClient
import com.weltera.api.clients.feedback.RetrofitFeedbackApiClient
import com.weltera.api.clients.pushServices.RetrofitPushServicesApiClient
import com.weltera.api.clients.status.RetrofitStatusApiClient
import com.weltera.api.di.ApiHost
import com.weltera.api.di.ApiModule
import com.weltera.api.exceptions.UnauthorizedException
import com.weltera.api.models.ApiApiStatus
import com.weltera.api.models.Existing
import com.weltera.api.models.PullApiUser
import com.weltera.api.models.PushApiTimeEntry
import com.weltera.api.models.Temporary
import com.weltera.api.network.interceptors.AuthInterceptor
import com.weltera.api.network.interceptors.StatusLevelCollectorInterceptor
import com.weltera.api.network.interceptors.SyncInterceptor
import com.weltera.api.network.interceptors.UserAgentInterceptor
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
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's API client (ErrorHandlingProxyClient, which ApiClientModule binds to every client
 * interface), built from ApiModule's providers, against the stub server started in this process.
 * It runs under Robolectric, as the app's network stack runs on Android.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    private lateinit var server: ApiServer

    /**
     * The storage starts with a token built from an empty string, until signUp stores a real one.
     */
    private var storedToken: ApiToken = ApiToken.from("")
    private val tokenStorage = object : ApiTokenStorage {
        // Each call to apiTokenFlow gives a one-value flow of the token held at that moment; it
        // does not follow later changes.
        override fun apiTokenFlow(): Flow<ApiToken> = flowOf(storedToken)
        override suspend fun getApiToken(): ApiToken = storedToken
        override suspend fun setApiToken(apiToken: ApiToken) {
            storedToken = apiToken
        }
    }
    /**
     * Tokens are appended in the order the client reports them, so duplicates would show twice.
     */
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

    /**
     * The client is built on first use, which is inside a test and so after startServer has set
     * ApiHost.url.
     */
    private val client by lazy { appApiClient(tokenStorage, errorStorage) }

    @Before
    fun startServer() {
        // Each test starts its own server on a free port and points the client's host at it.
        server = ApiServer.start(0)
        ApiHost.url = "http://127.0.0.1:${server.port()}/"
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private suspend fun signUp(email: String): PullApiUser =
        client.signUp(Email.from(email) as Email.Valid, Password.from(PASSWORD) as Password.Strong)!!
            .also { tokenStorage.setApiToken(ApiToken.from(it.apiToken)) }

    private suspend fun pushEntry(workspaceId: Workspace.ServerId) = client.push(
        UUID.randomUUID(),
        PushBody(
            timeEntries = listOf(
                PushAction(
                    ActionType.Create,
                    RequestMetaInfo<TimeEntry.LocalId, TimeEntry.ServerId>(clientAssignedId = ClientAssignedId(TimeEntry.LocalId(7))),
                    PushApiTimeEntry(
                        id = Some(Temporary(TimeEntry.LocalId(7))),
                        description = Some("Write the report"),
                        duration = Some(5400L),
                        start = Some(START),
                        stop = Some(START.plusMinutes(90)),
                        workspaceId = Some(Existing(workspaceId)),
                        createdWith = Some("tests")
                    )
                )
            )
        )
    )

    @Test
    fun signUpGivesAUserWithAToken() = runBlocking {
        val user = signUp("ada@example.com")

        assertEquals("ada@example.com", user.email)
        assertTrue(ApiToken.from(user.apiToken) is ApiToken.Valid)
    }

    @Test
    fun logInGivesTheSignedUpUser() = runBlocking {
        val signedUp = signUp("ada@example.com")
        // The stored token is replaced with an empty one, so the login has to authenticate with
        // email and password.
        tokenStorage.setApiToken(ApiToken.from(""))

        val loggedIn = client.login(Email.from("ada@example.com") as Email.Valid, Password.from(PASSWORD) as Password.Valid)!!

        assertEquals(signedUp.id, loggedIn.id)
        assertEquals(signedUp.apiToken, loggedIn.apiToken)
    }

    @Test
    fun pushedTimeEntryComesBackInPull() = runBlocking {
        val user = signUp("grace@example.com")

        val pushed = pushEntry(user.defaultWorkspaceId!!)

        val created = pushed.timeEntries!!.single().payload
        // The push answer holds one result for the one create action, and it must be a success.
        assertTrue("push result was $created", created is ActionResult.EntitySuccessResult)
        assertEquals(listOf("Write the report"), client.pull(null).timeEntries.map { it.description })
    }

    @Test
    fun reportTotalCountsThePushedTimeEntry() = runBlocking {
        val user = signUp("grace@example.com")
        pushEntry(user.defaultWorkspaceId!!)

        // The window runs from a day before to a day after the start, so the whole 90-minute entry
        // falls inside it.
        val totals = client.getTotals(user.id, user.defaultWorkspaceId!!, START.minusDays(1), START.plusDays(1))

        assertEquals(5400L, totals.seconds)
    }

    @Test
    fun rejectedTokenSurfacesAsUnauthorizedException() = runBlocking {
        signUp("linus@example.com")
        // The user exists, but calls now carry a token the server does not know.
        tokenStorage.setApiToken(ApiToken.from("not-a-token"))

        try {
            client.pull(null)
            fail("expected UnauthorizedException")
        } catch (e: UnauthorizedException) {
            // The rejected token must be reported to the error storage exactly once before the
            // exception surfaces.
            assertEquals(listOf("not-a-token"), unauthorizedTokens)
        }
    }

    private companion object {
        const val PASSWORD = "Correct-Horse-42"
        /**
         * The fixed start in UTC makes the pushed entry's times and the totals window the same on
         * every run.
         */
        val START: OffsetDateTime = OffsetDateTime.of(2024, 3, 4, 9, 0, 0, 0, ZoneOffset.UTC)
    }
}
