package com.weltera.appstate

import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import com.weltera.StartedApp
import com.weltera.di.AppModule
import com.weltera.models.domain.OnboardingHint
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.ui.OnboardingStoreViewModel
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The timer screen's onboarding tooltips, through the onboarding store: the tap-to-start tooltip
 * shows for a user with a stopped entry, and once shown it is gone, its seen mark kept in the
 * preferences the hints are loaded from at every start.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingHintsJobTest {
    companion object {
        private lateinit var server: ApiServer
        private const val EMAIL = "hopper@example.com"

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = StartedApp.startServer()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    private fun StartedApp.hints(): Set<OnboardingHint> {
        val store = ViewModelProvider(activity)[OnboardingStoreViewModel::class.java]
        return runBlocking { store.state.first() }.onboardingHints
    }

    @Test
    fun theTooltipShowsOnceAndStaysDismissed() {
        val app = StartedApp(server)
        val token = app.signUp(EMAIL)
        app.http(
            "POST", "push/${UUID.randomUUID()}", token,
            """{"time_entries":[{"type":"create","meta":{"client_assigned_id":-1},"payload":{"description":"Plan the week",""" +
                """"start":"2026-12-01T08:00:00Z","stop":"2026-12-01T08:30:00Z","duration":1800,"created_with":"another device"}}]}"""
        )
        app.logIn(EMAIL)
        app.await("the tap-to-start tooltip") { app.hints().takeIf { OnboardingHint.Tooltip.TapToStartTimer in it } }

        val onboarding = ViewModelProvider(app.activity)[OnboardingStoreViewModel::class.java]
        onboarding.dispatch(OnboardingAction.OnboardingShown(OnboardingHint.Tooltip.TapToStartTimer))

        app.await("the tooltip gone once seen") { app.hints().takeIf { OnboardingHint.Tooltip.TapToStartTimer !in it } }

        // The seen mark is kept in the preferences a restarted app reads the hints from.
        val kept = runBlocking { AppModule.provideDataStore(app.app).data.first() }.asMap()
        assertTrue(kept.any { (key, value) -> key.name.endsWith("TapToStartTimer") && value == true })
    }
}
