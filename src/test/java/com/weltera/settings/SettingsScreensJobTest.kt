/*
 * Opens the about and workspace settings screens of a started app on a stub server, and checks the
 * rows their selectors build from the app's state. Each test signs up and logs in its own user. It
 * shows a fragment and reads the rows by mapping the current app state to settings state and
 * running the fragment's selector over it. Other checks go through the stores: the about links
 * open as activity intents, invites and a new default workspace reload team members, and a refused
 * token sets an access restriction.
 */
package com.weltera.settings

import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.action.AppAction
import app.effects2.Restriction
import app.invites2.InviteAction
import app.settings.SettingsAction
import app.settings.model.SettingsSection
import app.state.mappers.mapAppStateToSettingsState
import app.timeentry2.SettingsDestination
import app.timeentry2.TeamMember
import com.weltera.StartedApp
import com.weltera.di.AppModule
import com.weltera.models.validation.Email
import loadable.Loadable
import android.net.Uri
import com.weltera.R
import org.robolectric.Shadows.shadowOf
import com.weltera.settings.domain.selectors.SettingsSelector
import com.weltera.settings.ui.SettingsStoreViewModel
import com.weltera.settings.ui.about.AboutFragment
import com.weltera.settings.ui.workspace.WorkspaceSettingsFragment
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
 * The about and workspace settings screens from the started app: the rows their fragments'
 * selectors give for a logged-in user, and the about screen's links opened through the settings
 * store.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensJobTest {

    /**
     * Drops the started app after each test, since each test starts its own.
     */
    @After
    fun tearDown() = StartedApp.forgetApp()

    @Test
    fun theAboutAndWorkspaceScreensShowTheirRowsAndTheAboutLinksOpen() {
        val started = StartedApp(server)
        val email = "screens-${UUID.randomUUID()}@example.com"
        started.signUp(email)
        started.logIn(email)
        // Runs a screen's selector over the current settings state and flattens its content
        // sections to their row types, in order.
        fun rows(selector: SettingsSelector) =
            runBlocking { selector.select(mapAppStateToSettingsState(started.state())!!) }
                .filterIsInstance<SettingsSection.ContentSection>().flatMap { it.settingsOptions }.map { it.settingsType }

        val about = AboutFragment()
        started.show(about)
        // The about screen has exactly three link rows, in this order.
        assertEquals(
            listOf(SettingsDestination.PrivacyPolicy, SettingsDestination.TermsOfService, SettingsDestination.Licenses),
            rows(about.settingsSelector)
        )
        // Activity-scoped, the same view model the settings fragments use.
        val settings = ViewModelProvider(started.activity)[SettingsStoreViewModel::class.java]
        // MainActivity opens each page the state asks to show, then clears it.
        for ((action, page) in listOf(
            SettingsAction.OpenPrivacyPolicyTapped to R.string.privacy_policy_link,
            SettingsAction.OpenTermsOfServiceTapped to R.string.terms_of_service_link,
            SettingsAction.OpenLicencesTapped to R.string.licences_link,
        )) {
            settings.dispatch(action)
            val url = Uri.parse(started.app.getString(page))
            // Each tap should start an activity for the link's URI. The wait takes the next
            // started intent and keeps waiting until one carries that URI.
            started.await("$url opened") { shadowOf(started.activity).nextStartedActivity?.takeIf { it.data == url } }
        }

        // The user's one workspace, selected as the default.
        val workspaces = WorkspaceSettingsFragment()
        started.show(workspaces)
        // A new user has only the workspace made at sign-up, and it is marked selected as the
        // default.
        val listed = rows(workspaces.workspaceSettingsSelector).filterIsInstance<SettingsDestination.Workspace>()
        assertEquals(1, listed.size)
        assertEquals(true, listed.single().selected)
    }

    @Test
    fun theWorkspaceScreenListsTheWorkspacesMembersFromTheServer() {
        val started = StartedApp(server)
        val email = "team-${UUID.randomUUID()}@example.com"
        started.signUp(email)
        val user = started.logIn(email).user.value!!

        // Opening the workspace page loads the default workspace's team from the server.
        val workspaces = WorkspaceSettingsFragment()
        started.show(workspaces)
        // takeIf turns an empty member list into null, so the wait goes on until the team has
        // loaded.
        val members = started.await("the workspace's members listed") {
            runBlocking { workspaces.workspaceSettingsSelector.select(mapAppStateToSettingsState(started.state())!!) }
                .filterIsInstance<SettingsSection.ContentSection>().flatMap { it.settingsOptions }.map { it.settingsType }
                .filterIsInstance<SettingsDestination.WorkspaceMember>().takeIf { it.isNotEmpty() }
        }
        // The only member is the user, marked as the user themselves and active.
        assertEquals(listOf(user.id), members.map { it.id })
        assertEquals(true, members.single().isYou)
        assertEquals(TeamMember.ActiveStatus.Active, members.single().activeStatus)
    }

    @Test
    fun anInviteSentThroughTheInvitesStoreReachesTheServerAndTheTeamReloads() {
        val started = StartedApp(server)
        val email = "inviter-${UUID.randomUUID()}@example.com"
        started.signUp(email)
        val state = started.logIn(email)
        // getValue fails if the default workspace is missing from the loaded workspaces.
        val workspace = state.workspaces.value!!.getValue(state.user.value!!.defaultWorkspaceId!!)
        val invited = "invited-${UUID.randomUUID()}@example.com"
        fun send(action: InviteAction) = started.app.store.dispatch(AppAction.Invites(action))

        // Sent in the order the invite dialog sends them: it appears, a workspace is chosen, and
        // then the invite goes out.
        send(InviteAction.OnInviteDialogViewAppeared)
        send(InviteAction.OnInviteTeamMemberWorkspaceSelected(workspace.id))
        send(InviteAction.OnSendTeamMemberInvite(Email.from(invited)))
        // Sent, then the workspace's team is loaded again and the invite closes.
        started.awaitState("the invite sent and closing") {
            // Both must hold: the request loaded and the dialog closing.
            it.invitesLocalState.isClosing && it.invitesLocalState.inviteRequest is Loadable.Loaded
        }
        // The reloaded team, as the server lists the workspace's users, holds the invited address.
        started.awaitState("the invited member in the app's team") { app ->
            app.teamMembers[workspace.id].orEmpty().values.any { it.email == invited && it.activeStatus == TeamMember.ActiveStatus.Invited }
        }
    }

    @Test
    fun choosingAnotherDefaultWorkspaceLoadsThatWorkspacesMembers() {
        val started = StartedApp(server)
        val email = "switch-${UUID.randomUUID()}@example.com"
        val token = started.signUp(email)
        // The second workspace is pushed as raw JSON with the sign-up token before login, so the
        // login's sync brings it in.
        val create = """{"type":"create","meta":{"client_assigned_id":"-1"},"payload":{"name":"$OTHER_WORKSPACE"}}"""
        started.http("POST", "push/${UUID.randomUUID()}", token, """{"workspaces":[$create]}""")
        val user = started.logIn(email).user.value!!
        // Waits for the synced workspace by name, then takes it; single fails if the name matches
        // more than one.
        val other = started.awaitState("the second workspace") { state ->
            state.workspaces.value.orEmpty().values.any { it.name == OTHER_WORKSPACE }
        }.workspaces.value!!.values.single { it.name == OTHER_WORKSPACE }

        started.show(WorkspaceSettingsFragment())
        val settings = ViewModelProvider(started.activity)[SettingsStoreViewModel::class.java]
        settings.dispatch(SettingsAction.WorkspaceSelected(other.id))
        // The page lists the default workspace's members: the chosen workspace's team is loaded too.
        started.awaitState("the chosen workspace's members in the app") { app ->
            app.teamMembers[other.id].orEmpty().values.any { it.userId == user.id }
        }
    }

    @Test
    fun aTeamLoadTheServerRefusesMarksTheKeptTokenAsRefused() {
        val started = StartedApp(server)
        val email = "refused-${UUID.randomUUID()}@example.com"
        started.signUp(email)
        val state = started.logIn(email)
        val workspaceId = state.user.value!!.defaultWorkspaceId!!
        // The kept token is one the server no longer takes (as after a password change elsewhere).
        runBlocking { AppModule.provideDataStore(started.app).edit { it[stringPreferencesKey("api_token")] = "revoked-${UUID.randomUUID()}" } }

        // Opening the workspace page loads the team; its 401 goes through the API error handler, which
        // marks the kept token as refused, so the app asks for the password again.
        started.show(WorkspaceSettingsFragment())
        // Both must hold: the restriction is set, and the team load for the default workspace has
        // a recorded request. Together they show the restriction came from that load.
        started.awaitState("the token reset asked for") { app ->
            app.accessRestrictions is Restriction.UnauthorizedAccess &&
                mapAppStateToSettingsState(app)!!.localState.loadTeamDataRequest[workspaceId] != null
        }
    }

    companion object {
        private const val OTHER_WORKSPACE = "Side projects"
        /**
         * One server for the class, started before the tests and stopped after them.
         */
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
