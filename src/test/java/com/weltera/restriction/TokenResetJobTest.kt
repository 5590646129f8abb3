/*
 * Checks recovery from a rejected token in a Robolectric-run app against a stub server started
 * once for the class. After sign-up and login, the stored token is overwritten in the app's
 * DataStore. Syncs are then requested until the store reports UnauthorizedAccess, and the password
 * is entered through TokenResetAction. The test waits for NoRestrictions and finally compares the
 * stored token with the one sign-up returned.
 */
package com.weltera.restriction

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import apiserver.ApiServer
import app.action.AppAction
import app.effects2.Restriction
import com.weltera.StartedApp
import com.weltera.StartedApp.Companion.PASSWORD
import com.weltera.di.AppModule
import com.weltera.models.domain.SyncReason
import com.weltera.restriction.tokenreset.domain.TokenResetAction
import com.weltera.sync.domain.SyncAction
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The token reset from the started app: the server stops taking the kept token, a sync meets the
 * 401, the app asks for the password again, and with it the app goes on with a token the server
 * takes.
 */
@RunWith(RobolectricTestRunner::class)
class TokenResetJobTest {

    @After
    fun tearDown() = StartedApp.forgetApp()

    @Test
    fun afterA401TheTokenResetAsksForThePasswordAndTheAppGoesOn() {
        val started = StartedApp(server)
        val email = "reset-${UUID.randomUUID()}@example.com"
        val token = started.signUp(email)
        started.logIn(email)

        // The kept token is one the server no longer takes (as after a password change elsewhere).
        runBlocking { AppModule.provideDataStore(started.app).edit { it[stringPreferencesKey("api_token")] = "revoked-${UUID.randomUUID()}" } }
        // Counts polls; round++ % 100 re-sends the sync on polls 0, 100, 200 and so on, not on
        // every poll.
        var round = 0
        started.await("the token reset asked for") {
            // A sync already under way keeps its place, so the sync is asked for again until it meets the 401.
            if (round++ % 100 == 0) started.app.store.dispatch(AppAction.Sync(SyncAction.StartSyncing(SyncReason.ForcedByUser)))
            started.state().takeIf { it.accessRestrictions is Restriction.UnauthorizedAccess }
        }

        // Wraps each reset action in AppAction.TokenReset on the app store; the password goes in
        // before the login tap.
        fun reset(action: TokenResetAction) = started.app.store.dispatch(AppAction.TokenReset(action))
        reset(TokenResetAction.PasswordEntered(PASSWORD))
        reset(TokenResetAction.LoginTapped)
        started.awaitState("the app going on") { it.accessRestrictions == Restriction.NoRestrictions }
        // The reset must leave stored the same token sign-up returned, not the overwritten value.
        assertEquals(token, started.storedToken())
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StartedApp.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
