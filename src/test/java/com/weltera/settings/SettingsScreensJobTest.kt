package com.weltera.settings

import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import app.settings.SettingsAction
import app.settings.model.SettingsSection
import app.state.mappers.mapAppStateToSettingsState
import app.timeentry2.SettingsDestination
import com.weltera.StartedApp
import com.weltera.common.feature.navigation.ExternalLocation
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

    @After
    fun tearDown() = StartedApp.forgetApp()

    @Test
    fun theAboutAndWorkspaceScreensShowTheirRowsAndTheAboutLinksOpen() {
        val started = StartedApp(server)
        val email = "screens-${UUID.randomUUID()}@example.com"
        started.signUp(email)
        started.logIn(email)
        fun rows(selector: SettingsSelector) =
            runBlocking { selector.select(mapAppStateToSettingsState(started.state())!!) }
                .filterIsInstance<SettingsSection.ContentSection>().flatMap { it.settingsOptions }.map { it.settingsType }

        val about = AboutFragment()
        started.show(about)
        assertEquals(
            listOf(SettingsDestination.PrivacyPolicy, SettingsDestination.TermsOfService, SettingsDestination.Licenses),
            rows(about.settingsSelector)
        )
        val settings = ViewModelProvider(started.activity)[SettingsStoreViewModel::class.java]
        for ((action, location) in listOf(
            SettingsAction.OpenPrivacyPolicyTapped to ExternalLocation.PrivacyPolicy,
            SettingsAction.OpenTermsOfServiceTapped to ExternalLocation.TermsOfService,
            SettingsAction.OpenLicencesTapped to ExternalLocation.Licence,
        )) {
            settings.dispatch(action)
            started.awaitState("$location opened") { it.externalLocationToShow == location }
        }

        // The user's one workspace, selected as the default.
        val workspaces = WorkspaceSettingsFragment()
        started.show(workspaces)
        val listed = rows(workspaces.workspaceSettingsSelector).filterIsInstance<SettingsDestination.Workspace>()
        assertEquals(1, listed.size)
        assertEquals(true, listed.single().selected)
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
