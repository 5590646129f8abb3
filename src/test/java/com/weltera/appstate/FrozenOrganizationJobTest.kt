/*
 * Sets up a frozen organization through the stub server's HTTP API before the app logs in. The
 * owner signs up, five more accounts sign up, and all five are invited into the owner's first
 * workspace. After logging in, the test waits until a loaded organization reports isFrozen. It
 * then tries to start an entry and checks two seconds later that none exists.
 */
package com.weltera.appstate

import apiserver.ApiServer
import com.weltera.StartedApp
import loadable.Loadable
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A frozen organization (a free plan with more than five members): starting an entry in its
 * workspace is denied.
 */
@RunWith(RobolectricTestRunner::class)
class FrozenOrganizationJobTest {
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
    fun noEntryStartsInAFrozenOrganization() {
        val app = StartedApp(server)
        val token = app.signUp("owner@example.com")
        // The first workspace in the owner's pull gives both the organization id and the workspace
        // id the invitation needs.
        val workspace = app.http("GET", "pull", token, null).getJSONArray("workspaces").getJSONObject(0)
        // Five invited accounts on top of the owner; each must exist before it is invited.
        val members = (1..5).map { "member$it@example.com" }.onEach { app.signUp(it) }
        app.http(
            "POST", "organizations/${workspace.getLong("organization_id")}/invitations", token,
            """{"emails":[${members.joinToString { "\"$it\"" }}],"workspaces":[{"workspace_id":${workspace.getLong("id")}}]}"""
        )

        app.logIn("owner@example.com")
        app.awaitState("the frozen organization") { state ->
            (state.organizations as? Loadable.Loaded)?.value?.values?.any { it.isFrozen() } == true
        }
        // A denied start leaves nothing to wait for, so the test idles and then checks that the
        // entry is absent.
        app.startEntry("Plan the offsite")
        app.idleFor(2_000)
        assertFalse(app.hasEntry("Plan the offsite"))
    }
}
