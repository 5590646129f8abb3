/*
 * Checks, through a started app on a stub server, that choosing a prompt mode on its settings
 * screen changes the user's stored preference. A fresh user signs up and logs in, and the test
 * reads the mode already stored. It then opens the settings and the mode screen through the same
 * actions the buttons send. It checks the drawn rows against the stored mode and sends the
 * selection of a different mode. It waits until the app's state holds that mode.
 */
package com.weltera.settings

import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import app.settings.model.SettingsSection
import app.settings.model.SettingsRow
import duration.input.SettingsOrFormatAdapter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import app.settings.SettingsAction
import com.weltera.settings.ui.SettingsStoreViewModel
import app.action.AppAction
import app.promptmode.PromptRunningTimeEntryModeSettingsFragment
import app.timeentry2.PromptOverrideMode
import app.timer2.Action
import com.weltera.StartedApp
import com.weltera.settings.ui.SettingsFragment
import com.weltera.timer.log.domain.TimeEntriesLogAction
import com.weltera.timer.log.ui.TimeEntriesLogFragment
import java.util.UUID
import loadable.Loadable
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The prompt mode settings screen from the started app: the settings' running entries row's action
 * opens it, its rows are the modes with the stored one checked, and the mode a row sends becomes
 * the user's preference. One drawn-screen test a class.
 */
@RunWith(RobolectricTestRunner::class)
class PromptModeSettingsFromStartTest {
    companion object {
        /**
         * One server for the whole class, started before any test and stopped after all of them.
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

    /**
     * Drops the started app after each test, so the next test starts its own.
     */
    @After
    fun forget() = StartedApp.forgetApp()

    @Test(timeout = 600_000)
    fun theModeChosenOnThePromptModeScreenBecomesTheUsersPreference() {
        val app = StartedApp(server)
        // A random address, so each run signs up a user the shared server has not seen.
        val email = "prompt-mode-${UUID.randomUUID()}@example.com"
        app.signUp(email)
        app.logIn(email)
        app.awaitScreen<TimeEntriesLogFragment>()
        // Waits until the preferences are loaded, so that the mode read here is the stored one and
        // not a placeholder.
        val current = app.awaitState("the user's preferences loaded") { it.userPreferences is Loadable.Loaded }
            .userPreferences.let { (it as Loadable.Loaded).value.promptRunningTimeEntryOverrideMode }
        // Picks a mode that differs from the stored one, so the final wait can only pass if the
        // choice is kept. If the stored mode is PomodoroOnly, the test chooses Never; otherwise it
        // chooses PomodoroOnly. The label is the text that mode's row should show.
        val (chosen, label) = if (current == PromptOverrideMode.PomodoroOnly) {
            PromptOverrideMode.Never to app.app.getString(com.weltera.R.string.never)
        } else {
            PromptOverrideMode.PomodoroOnly to app.app.getString(com.weltera.R.string.only_pomodoro_entries)
        }

        // The timer page's settings button, then what the settings' row for running entries sends.
        app.app.store.dispatch(AppAction.Timer(Action.TimeEntriesLog(TimeEntriesLogAction.OpenSettingsButtonTapped)))
        app.awaitScreen<SettingsFragment>()
        // The view model is taken from the activity's provider, so it is the same instance the
        // settings fragments use.
        ViewModelProvider(app.activity)[SettingsStoreViewModel::class.java].dispatch(SettingsAction.OpenRunningTimeEntryOverrideOptionsTapped)
        app.awaitScreen<PromptRunningTimeEntryModeSettingsFragment>()

        // The screen's rows, from its view model: one radio a mode, the stored one checked; a row's
        // tap sends its action through the screen's adapter.
        val screen = app.awaitScreen<PromptRunningTimeEntryModeSettingsFragment>()
        // Waits for the first view state that has sections, since an empty first emission would
        // leave nothing to check.
        val rows = runBlocking { screen.viewModel.viewStateFlow.first { it.sections.isNotEmpty() } }.sections
            .filterIsInstance<SettingsSection.ContentSection>().flatMap { it.settingsOptions }
        // One radio row for each mode, in the enum's order, and only the stored mode is checked.
        // For example, with three modes and the second one stored, the expected list is false,
        // true, false.
        assertEquals(PromptOverrideMode.entries.map { it == current }, rows.map { (it as SettingsRow.Radio).checked })
        assertEquals(true, rows.any { (it as SettingsRow.Radio).label == label })
        SettingsOrFormatAdapter(1, screen.viewModel)(SettingsAction.PromptRunningTimeEntryOverrideModeSelected(chosen))
        // Passes once the loaded preferences hold the chosen mode. While the preferences are not
        // loaded, the safe casts give null and the wait goes on.
        app.awaitState("the preference set to $chosen") {
            (it.userPreferences as? Loadable.Loaded)?.value?.promptRunningTimeEntryOverrideMode == chosen
        }
    }
}
