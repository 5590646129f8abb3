/*
 * Checks the login effect on its own, without the app's store or screens. Each test starts a fresh
 * stub server, points ApiHost at it, and builds a Repository over a new DataStore file and the
 * Room database. It then signs up one account through the API client and runs LogUserInEffect with
 * the password under test. The action the effect returns, together with the token the Repository
 * holds afterwards, tells success from failure.
 */
package com.weltera.authentication.login.domain

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import apiserver.ApiServer
import com.weltera.api.appApiClient
import com.weltera.api.di.ApiHost
import com.weltera.common.services.PushRequestIdStorage
import com.weltera.common.storage.LastTimeUsageStore
import com.weltera.database.DatabaseModule
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.models.validation.ApiToken
import com.weltera.models.validation.Email
import com.weltera.models.validation.Password
import com.weltera.repository.Repository
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import time.LastSinceDateStorage
import time.SystemTimeService

/**
 * Logging in: the login effect against the stub server, keeping the token in the app's Repository
 * (the app's ApiTokenStorage) over the preferences DataStore and the Room database.
 */
@RunWith(RobolectricTestRunner::class)
class LogUserInEffectTest {
    private lateinit var server: ApiServer
    private lateinit var repository: Repository

    @Before
    fun setUp() {
        // A new server for every test, so the same EMAIL can be signed up again in each one.
        server = ApiServer.start(0)
        // ApiHost.url is global. It is set here, before logIn builds the client, and takes the
        // port the server reports, so the client reaches this test's server.
        ApiHost.url = "http://127.0.0.1:${server.port()}/"
        val context: Context = RuntimeEnvironment.getApplication()
        // A random file name gives each test an empty preferences store, so no token from an
        // earlier test can be read back.
        val dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("settings-${UUID.randomUUID()}") }
        val timeService = SystemTimeService()
        val lastSinceDateStorage = LastSinceDateStorage(dataStore)
        repository = Repository(
            DatabaseModule.togglDatabase(context, lastSinceDateStorage),
            dataStore,
            lastSinceDateStorage,
            PushRequestIdStorage(dataStore),
            timeService,
            LastTimeUsageStore(dataStore, timeService),
            1
        )
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Signs up with PASSWORD, then logs in with the given password. The Triple holds the sign-up's
     * token, the effect's resulting action, and the token the Repository holds once execute has
     * returned.
     */
    private fun logIn(password: String) = runBlocking {
        val client = appApiClient(repository, repository)
        // The casts throw ClassCastException unless PASSWORD counts as Strong and the login
        // password as Valid. So "Wrong-Horse-42" must still pass as Valid for the wrong-password
        // test to reach the server.
        val signedUp = client.signUp(EMAIL, Password.from(PASSWORD) as Password.Strong)!!
        val dispatchers = DispatcherProvider(Dispatchers.IO, Dispatchers.Default, Dispatchers.IO)
        val action = LogUserInEffect.Factory(client, repository, dispatchers)
            .create(EMAIL, Password.from(password) as Password.Valid)
            .execute()
        Triple(signedUp.apiToken, action, repository.getApiToken())
    }

    @Test
    fun logInKeepsTheUsersToken() {
        val (token, action, stored) = logIn(PASSWORD)

        assertEquals(LoginAction.AuthenticationSucceeded, action)
        // The kept token must equal the one sign-up returned, read through ApiToken.from.
        assertEquals(ApiToken.from(token), stored)
    }

    @Test
    fun wrongPasswordFailsAndKeepsNoToken() {
        val (_, action, stored) = logIn("Wrong-Horse-42")

        assertTrue("action was $action", action is LoginAction.AuthenticationFailed)
        // Any stored value other than a Valid token passes, so an empty or invalid one still
        // counts as no token kept.
        assertTrue("stored $stored", stored !is ApiToken.Valid)
    }

    private companion object {
        const val PASSWORD = "Correct-Horse-42"
        val EMAIL = Email.from("ada@example.com") as Email.Valid
    }
}
