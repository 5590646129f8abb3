package com.weltera.healthconnect

import apiserver.ApiServer
import app.action.AppAction
import app.destination.Destination
import app.healthconnect.HealthConnectGateway
import app.healthconnect.HealthConnectPermissions
import app.healthconnect.HealthConnectStandIn
import app.state.DataState
import app.timeentry2.FeatureConfig
import app.timeentry2.FitnessEntry
import app.timeentry2.FitnessType
import app.timeentry2.NotificationPermissionOnboardingVariant
import app.timeentry2.OnboardingVariant
import com.weltera.StartedApp
import com.weltera.di.SubscriptionModule
import com.weltera.models.domain.HealthConnectInfo
import com.weltera.models.domain.HealthConnectPermission
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Health Connect from the app's start, with its stand-in (stubs/java): the permission asked through
 * the gateway's launcher is granted, and once the feature config turns Health Connect on, the app
 * reads the granted permissions and the fitness records into its state.
 */
@RunWith(RobolectricTestRunner::class)
class HealthConnectFromStartTest {
    companion object {
        /**
         * Set once before any test in the class runs and stopped after all of them, so every
         * test's app talks to the same server.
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

    @After
    fun forget() {
        HealthConnectStandIn.clear()
        StartedApp.forgetApp()
    }

    @Test
    fun theGrantedRecordsAreReadIntoTheState() {
        val app = StartedApp(server)
        val gateway: HealthConnectGateway = SubscriptionModule.healthConnectGateway()
        assertSame(HealthConnectStandIn, gateway)
        app.signUp("health@example.com")
        app.logIn("health@example.com")
        // Lets the login's syncs finish before any Health Connect setup starts.
        app.awaitSyncsDone()

        // withNano(0) drops the fraction of a second, so the start compared at the end is whole
        // seconds; for example, 09:15:30.123 becomes 09:15:30.
        val run = OffsetDateTime.now().minusHours(3).withNano(0)
        HealthConnectStandIn.putRecords(FitnessEntry("Morning run", run, run.plusMinutes(40), FitnessType.Running))

        // The permission screen, launched as the app launches it, grants what is asked.
        var granted: Set<HealthConnectPermission>? = null
        // The launcher is registered under its own key and launched with Unit, the way the app
        // launches it; the callback stores the granted set.
        app.activity.activityResultRegistry
            .register("health-connect", gateway.getLauncher(HealthConnectPermissions.activityPermissions)) { granted = it }
            .launch(Unit)
        // Waits until the callback has filled granted, then checks that only the activities
        // permission that was asked for was granted.
        assertEquals(setOf(HealthConnectPermission.Activities), app.await("the permissions granted") { granted })

        // Remote config (not served here) turns Health Connect on.
        app.app.store.dispatch(AppAction.DataStateAction(DataState.FeatureConfigLoaded(config(healthConnectEnabled = true))))
        // healthConnectInfo only becomes Installed after the config turns the feature on, so this
        // wait also covers the read of permissions and records.
        val info = app.awaitState("Health Connect read") { it.healthConnectInfo is HealthConnectInfo.Installed }
            .healthConnectInfo as HealthConnectInfo.Installed
        assertEquals(setOf(HealthConnectPermission.Activities), info.hasPermissions)
        assertEquals(listOf("Morning run"), info.fitnessEntries.map { it.name })
        // Instants are compared so that a different offset on the stored start does not fail an
        // equal moment.
        assertEquals(run.toInstant(), info.fitnessEntries.single().startTime.toInstant())

        // Revoked: the next read (Health Connect turned off and on again) has no permissions and
        // reads no records.
        runBlocking { gateway.revokePermissions(app.app) }
        // Turning the feature off first and waiting for Uninitialized makes the next wait see a
        // fresh read; without it, the old Installed state would satisfy that wait at once.
        app.app.store.dispatch(AppAction.DataStateAction(DataState.FeatureConfigLoaded(config(healthConnectEnabled = false))))
        app.awaitState("Health Connect off") { it.healthConnectInfo == HealthConnectInfo.Uninitialized }
        app.app.store.dispatch(AppAction.DataStateAction(DataState.FeatureConfigLoaded(config(healthConnectEnabled = true))))
        val revoked = app.awaitState("Health Connect read again") { it.healthConnectInfo is HealthConnectInfo.Installed }
            .healthConnectInfo as HealthConnectInfo.Installed
        assertEquals(emptySet<HealthConnectPermission>(), revoked.hasPermissions)
        assertEquals(emptyList<FitnessEntry>(), revoked.fitnessEntries)
    }

    /**
     * Every other feature is off; only healthConnectEnabled changes between the dispatches.
     */
    private fun config(healthConnectEnabled: Boolean) = FeatureConfig(
        pipEnabled = false,
        goalsEnabled = false,
        healthConnectEnabled = healthConnectEnabled,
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
