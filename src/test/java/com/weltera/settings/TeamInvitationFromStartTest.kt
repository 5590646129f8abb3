/*
 * Signs up an owner and a member on the stub server the class shares, logs in as the owner and
 * sends a view intent carrying the team-invitation link. It then drives the drawn dialog by its
 * texts: it taps the owner's workspace, types the member's email and taps accept. Finally it polls
 * the member's own pull until that pull lists the owner's workspace id.
 */
package com.weltera.settings

import android.content.Intent
import android.net.Uri
import apiserver.ApiServer
import com.weltera.R
import com.weltera.StartedApp
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The team invite dialog, from the started app: a link opens it over the timer, and the member
 * invited from the drawn dialog joins the inviter's workspace on the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class TeamInvitationFromStartTest {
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

    @After
    fun tearDown() = StartedApp.forgetApp()

    @Test
    fun aMemberInvitedFromTheDialogJoinsTheWorkspace() {
        val started = StartedApp(server)
        started.signUp("owner@example.com")
        val memberToken = started.signUp("mia@example.com")
        // single() needs exactly one workspace after the owner's login; its name is the text
        // tapped in the dialog.
        val workspace = started.logIn("owner@example.com").workspaces.value!!.values.single()
        started.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("toggl://tracker/team-invitation")))
        started.awaitDrawn("the invite dialog") { started.hasText(started.app.getString(R.string.onboarding_team_invitation).uppercase()).takeIf { it } }
        started.clickText(workspace.name)
        started.enterText("mia@example.com")
        started.clickText(started.app.getString(R.string.onboarding_team_invite_accept).uppercase())
        started.await("the member in the workspace") {
            // Pulls with the member's token, so the workspace is listed only once the invitation
            // has taken effect for her.
            val workspaces = started.http("GET", "pull", memberToken, null).getJSONArray("workspaces")
            (0 until workspaces.length()).any { workspaces.getJSONObject(it).getLong("id") == workspace.serverId.value }.takeIf { it }
        }
    }
}
