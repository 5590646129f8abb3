/*
 * Checks that a FeatureConfig dispatched straight to the app store lands unchanged in the app
 * state. The class sets the server and the API host once. The test builds a config with every
 * field given, dispatches it as a DataState action, waits for featureConfig to be non-null and
 * compares the whole value with assertEquals.
 */
package com.weltera.appstate

import apiserver.ApiServer
import app.action.AppAction
import app.destination.Destination
import app.state.DataState
import app.timeentry2.FeatureConfig
import app.timeentry2.NotificationPermissionOnboardingVariant
import app.timeentry2.OnboardingVariant
import com.weltera.StartedApp
import com.weltera.api.di.ApiHost
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A feature config loaded as a data-state action goes into the app state, where the in-app
 * update, the settings and the sync read it.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureConfigReducerTest {
    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StartedApp.startServer()
            // Points the app's API client at the stub server on loopback. ApiHost.url is global,
            // so it holds for every app the class starts.
            ApiHost.url = "http://127.0.0.1:${server.port()}/"
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    @Test
    fun aLoadedFeatureConfigIsKept() {
        val app = StartedApp(server)
        // Every field is set explicitly, so the assertEquals below compares against a config with
        // no default values filled in.
        val config = FeatureConfig(
            pipEnabled = false,
            goalsEnabled = true,
            healthConnectEnabled = false,
            smartNotificationsEnabled = false,
            omissionSuggestionsEnabled = false,
            omissionSuggestionPredictorParams = null,
            newUsersFirstTab = Destination.Timer2,
            shouldTriggerApiTokenInvalidation = false,
            forceIncrementalSync = false,
            sentryPerformanceSampleRate = 0.0,
            sentryEnabled = false,
            inAppReviewEnabled = true,
            flexibleUpdateStalenessThreshold = 3,
            immediateUpdateStalenessThreshold = 7,
            notificationPermissionOnboardingVariant = NotificationPermissionOnboardingVariant.DEFAULT,
            onboardingTrackerVariant = OnboardingVariant.None,
        )
        // Dispatched on the app store directly rather than loaded from the server, so only the
        // state handling of the action is exercised.
        app.app.store.dispatch(AppAction.DataStateAction(DataState.FeatureConfigLoaded(config)))
        // Waiting for a non-null value alone would pass for any config; the assertEquals then
        // checks that it is this one, unchanged.
        val state = app.awaitState("the loaded feature config") { it.featureConfig != null }
        assertEquals(config, state.featureConfig)
    }
}
