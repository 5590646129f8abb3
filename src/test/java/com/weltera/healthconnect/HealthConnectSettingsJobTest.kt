package com.weltera.healthconnect

import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import app.action.AppAction
import app.destination.Destination
import app.healthconnect.HealthConnectStandIn
import app.settings.SettingsAction
import app.settings.model.SettingsRow
import app.settings.model.SettingsSection
import app.state.DataState
import app.state.mappers.mapAppStateToSettingsState
import app.timeentry2.FeatureConfig
import app.timeentry2.FitnessEntry
import app.timeentry2.FitnessType
import app.timeentry2.NotificationPermissionOnboardingVariant
import app.timeentry2.OnboardingVariant
import app.timeentry2.SettingsDestination
import com.weltera.StartedApp
import com.weltera.models.domain.HealthConnectInfo
import com.weltera.models.domain.HealthConnectPermission
import com.weltera.R
import com.weltera.settings.ui.SettingsFragment
import com.weltera.settings.ui.SettingsStoreViewModel
import com.weltera.settings.ui.healthconnect.HealthConnectSettingsFragment
import java.time.OffsetDateTime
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
 * Health Connect's settings screen from the started app: its access toggle, turned on, asks for
 * the permissions through the stand-in's permission screen, and the app reads the records the
 * granted permissions reach; the default tag and project rows then open the single-choice dialog,
 * and the ones picked there become the user's preferences; turned off, it gives the permissions
 * back. (The rows' taps are sent through the settings store as the actions they send; the dialog is
 * tapped.)
 */
@RunWith(RobolectricTestRunner::class)
class HealthConnectSettingsJobTest {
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
    fun forget() {
        HealthConnectStandIn.clear()
        StartedApp.forgetApp()
    }

    /**
     * The timeout is in milliseconds, so 600_000 bounds the test at ten minutes.
     */
    @Test(timeout = 600_000)
    fun theToggleAsksForThePermissionsTheRecordsAreReadAndTheDefaultsArePicked() {
        val app = StartedApp(server)
        // A random address makes each run sign up a new user, even though the server is shared
        // across the class.
        val email = "health-settings-${UUID.randomUUID()}@example.com"
        // The project and tag are pushed before login, so the login's sync brings them in and the
        // picker dialogs can list them.
        app.pushProjectAndTag(app.signUp(email), "Garden", "outdoors")
        app.logIn(email)
        val run = OffsetDateTime.now().minusHours(2).withNano(0)
        HealthConnectStandIn.putRecords(FitnessEntry("Evening ride", run, run.plusMinutes(30), FitnessType.Biking))

        // Remote config (not served here) turns Health Connect on: installed, nothing granted yet.
        app.app.store.dispatch(AppAction.DataStateAction(DataState.FeatureConfigLoaded(config())))
        app.awaitState("Health Connect installed") { it.healthConnectInfo == HealthConnectInfo.Installed(emptySet(), emptyList()) }

        // The main settings screen lists Health Connect; its row opens Health Connect's screen.
        val main = SettingsFragment()
        app.show(main)
        // The selector runs on the settings state mapped from the current app state; the !! fails
        // the test if the mapper gives null.
        val row = runBlocking { main.settingsSelector.select(mapAppStateToSettingsState(app.state())!!) }
            .filterIsInstance<SettingsSection.ContentSection>().flatMap { it.settingsOptions }
            .single { it.settingsType == SettingsDestination.HealthConnectSettings }
        assertEquals(app.app.getString(R.string.mobile_health_connect), (row as SettingsRow.SubPage).label)
        // Getting the model from the activity's provider returns the store instance the screens
        // use, so dispatching on it stands in for tapping a row.
        val settings = ViewModelProvider(app.activity)[SettingsStoreViewModel::class.java]
        settings.dispatch(SettingsAction.OpenHealthConnectSettingsTapped)
        val screen = app.awaitScreen<HealthConnectSettingsFragment>()
        assertEquals(Destination.HealthConnectSettings, app.state().backStack.last())
        // rows() and toggle() re-run the selector on each call, so each check reflects the state
        // at that moment.
        fun rows() = runBlocking { screen.healthConnectSettingsSelector.select(mapAppStateToSettingsState(app.state())!!) }
            .filterIsInstance<SettingsSection.ContentSection>().flatMap { it.settingsOptions }
        fun toggle() = rows().single { it.settingsType == SettingsDestination.AllowHealthConnectAccess }

        assertEquals(false, (toggle() as SettingsRow.Toggle).toggled)

        // On (the row's tap): the screen launches the permission screen, which grants what is
        // asked, and the records are read into the state.
        settings.dispatch(SettingsAction.HealthConnectToggled)
        // The wait requires a non-empty permission set, because Installed with an empty set
        // already held before the toggle.
        val read = app.awaitState("the records read") { (it.healthConnectInfo as? HealthConnectInfo.Installed)?.hasPermissions?.isNotEmpty() == true }
            .healthConnectInfo as HealthConnectInfo.Installed
        assertEquals(setOf(HealthConnectPermission.Activities), read.hasPermissions)
        assertEquals(listOf("Evening ride"), read.fitnessEntries.map { it.name })
        assertEquals(true, (toggle() as SettingsRow.Toggle).toggled)

        // The default project row's tap opens the dialog, where the project is picked; the tag alike.
        // Both are kept, and the rows show them.
        settings.dispatch(SettingsAction.OpenDefaultHealthConnectProjectPickerTapped)
        // Taps the project's entry in the opened single-choice dialog.
        app.clickText("Garden")
        app.awaitState("the default project chosen") { it.userPreferences.value?.defaultHealthConnectProject != null }
        settings.dispatch(SettingsAction.OpenDefaultTagProjectPickerTapped)
        app.clickText("outdoors")
        // Waiting for the back stack to end on the settings screen again makes sure the dialog has
        // closed before the rows are read.
        app.awaitState("the default tag kept, the dialog closed") {
            it.userPreferences.value?.defaultHealthConnectTag != null && it.backStack.last() == Destination.HealthConnectSettings
        }
        // Leaving out the toggle row, the remaining rows are sub-pages whose descriptions show the
        // picked tag, then the picked project.
        assertEquals(
            listOf("outdoors", "Garden"),
            rows().filter { it.settingsType != SettingsDestination.AllowHealthConnectAccess }.map { (it as SettingsRow.SubPage).subPageDescription }
        )

        // Off: the screen revokes the permissions, and nothing is read.
        settings.dispatch(SettingsAction.HealthConnectToggled)
        // Turning the toggle off revokes the permissions, so the read returns to an installed
        // state with no grants and no entries.
        app.awaitState("the permissions revoked") { it.healthConnectInfo == HealthConnectInfo.Installed(emptySet(), emptyList()) }
        assertEquals(false, (toggle() as SettingsRow.Toggle).toggled)
    }

    private fun config() = FeatureConfig(
        pipEnabled = false,
        goalsEnabled = false,
        healthConnectEnabled = true,
        smartNotificationsEnabled = false,
        omissionSuggestionsEnabled = false,
        omissionSuggestionPredictorParams = null,
        newUsersFirstTab = Destination.Timer2,
        shouldTriggerApiTokenInvalidation = false,
        forceIncrementalSync = false,
        sentryPerformanceSampleRate = 0.0,
        sentryEnabled = false,
        inAppReviewEnabled = false,
        flexibleUpdateStalenessThreshold = 3,
        immediateUpdateStalenessThreshold = 7,
        notificationPermissionOnboardingVariant = NotificationPermissionOnboardingVariant.DEFAULT,
        onboardingTrackerVariant = OnboardingVariant.None,
    )
}
