/*
 * Signs an account up, pushes one entry to it straight through the server's push endpoint, then
 * logs in and checks that the pulled state holds that user and only that entry.
 */
package com.weltera

import apiserver.ApiServer
import com.weltera.models.validation.Email
import java.util.UUID
import loadable.Loadable
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Logging in from the started app: the login screen's store logs the user in, the sync screen pulls
 * the user's data with the token the login kept, and the app moves on to the timer.
 */
@RunWith(RobolectricTestRunner::class)
class LogInFromStartTest {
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

    @Test
    fun logInMovesToTheTimerAndPullsTheUsersEntries() {
        val app = StartedApp(server)
        // signUp returns the account's token, which authorizes the push below.
        val token = app.signUp("ada@example.com")
        // The entry is made on the server, as from another device, so the app learns of it only by
        // pulling; the create carries a client-assigned id of -1.
        app.http(
            "POST", "push/${UUID.randomUUID()}", token,
            """{"time_entries":[{"type":"create","meta":{"client_assigned_id":-1},"payload":{"description":"Review the draft",""" +
                """"start":"2026-12-01T08:00:00Z","stop":"2026-12-01T08:30:00Z","duration":1800,"created_with":"another device"}}]}"""
        )

        val state = app.logIn("ada@example.com")

        assertEquals(Email.from("ada@example.com"), (state.user as Loadable.Loaded).value.email)
        // An exact list: no other entry may be stored for the user.
        assertEquals(listOf("Review the draft"), (state.timeEntries as Loadable.Loaded).value.values.map { it.description })
    }
}
