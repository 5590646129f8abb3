/*
 * Covers the onboarding hints the app state exposes through loadedActiveOnboardingHints. The first
 * test waits for the running-entry tooltip to become active and reports it shown through the
 * activity-scoped onboarding store. It then checks that the tooltip leaves the active set and
 * stays out after the app is left and resumed. The second test writes a bare preference key before
 * sign-up, starts an entry and taps its card, then checks that the project chip's tooltip becomes
 * active. tearDown drops the started app after each test.
 */
package com.weltera.appstate

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import app.action.AppAction
import app.timer2.Action
import com.weltera.StartedApp
import com.weltera.di.AppModule
import com.weltera.domain.mappings.toOnboardingHints
import com.weltera.models.domain.OnboardingHint
import com.weltera.onboarding.domain.OnboardingAction
import com.weltera.onboarding.ui.OnboardingStoreViewModel
import com.weltera.timer.running.domain.RunningTimeEntryAction
import kotlinx.coroutines.runBlocking
import loadable.Loadable
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The onboarding hints over the timer's controls, through the onboarding store the timer page
 * dispatches to: after the first log-in the onboarding entry runs and the tooltip over it shows;
 * once shown it is marked as seen and goes, and it stays gone when the user comes back to the app.
 * History an earlier version kept without the user's id moves to the user as it was.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingHintsJobTest {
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
    fun theRunningEntrysTooltipShowsOnceAndStaysDismissed() {
        val app = StartedApp(server)
        app.signUp("hopper@example.com")
        app.logIn("hopper@example.com")
        val hint = OnboardingHint.Tooltip.TapRunningTimeEntry
        // Recomputed from the current state on each call, so the waits below poll fresh values.
        fun activeHints() = app.state().loadedActiveOnboardingHints.toOnboardingHints()
        // await retries until the block returns non-null; takeIf yields null while the hint is
        // missing.
        app.await("the running entry's tooltip") { activeHints().takeIf { hint in it } }

        val onboarding = ViewModelProvider(app.activity)[OnboardingStoreViewModel::class.java]
        // Reporting the tooltip as shown is what marks it seen; the next wait expects it to leave
        // the active set.
        onboarding.send(OnboardingAction.OnboardingShown(hint))
        app.await("the tooltip gone once shown") { activeHints().takeIf { hint !in it } }

        // After the app comes back, two idle seconds give a returning tooltip time to appear
        // before the assertion.
        app.leaveAndComeBack()
        app.idleFor(2_000)
        assertFalse(hint in activeHints())
    }

    @Test
    fun anEarlierVersionsHistoryLeavesTheFirstStartEditItsProjectTooltip() {
        val app = StartedApp(server)
        // An earlier version kept the history without the user's id: the running entry's tooltip
        // was seen, the start/edit dialog was never opened.
        runBlocking { AppModule.provideDataStore(app.app).edit { it[booleanPreferencesKey("TapRunningTimeEntry")] = true } }
        app.signUp("lovelace@example.com")
        app.logIn("lovelace@example.com")
        // An entry has to run so that there is a running card to tap.
        app.startEntry("Reading")
        app.awaitState("the entry running") { state ->
            state.timeEntries.let { it is Loadable.Loaded && it.value.values.any { e -> e.duration == null } }
        }

        // Tapping the running card opens the start/edit dialog. The earlier history marks only the
        // running-entry tooltip as seen, so the project chip's tooltip must still become active.
        app.app.store.dispatch(AppAction.Timer(Action.RunningTimeEntry(RunningTimeEntryAction.CardTapped)))
        val hint = OnboardingHint.Tooltip.TapToAddProjectChip
        app.await("the project chip's tooltip") { app.state().loadedActiveOnboardingHints.toOnboardingHints().takeIf { hint in it } }
    }
}
