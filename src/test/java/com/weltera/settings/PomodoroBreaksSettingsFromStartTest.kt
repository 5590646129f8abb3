/*
 * Walks the pomodoro breaks settings flow in a Robolectric-run app against a stub server shared by
 * the class. A project and a tag are pushed at sign-up. The test then reaches the breaks page from
 * the timer log, through settings and pomodoro settings, by dispatching the actions those rows
 * send. It turns break tracking on and picks the default project and tag in the dialog by clicking
 * their names. Every step waits on the app state (preferences, back stack) or on the shown screen,
 * and the test timeout allows ten minutes.
 */
package com.weltera.settings

import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import app.settings.SettingsListItem
import app.settings.sections.toggleSectionItems
import app.state.mappers.mapAppStateToSettingsState
import app.timeentry2.PomodoroBreakProjectSetting
import app.timeentry2.PomodoroBreakTagSetting
import app.timeentry2.TrackBreaksAsTimeEntries
import com.weltera.settings.domain.SettingsStructureBlueprint
import org.junit.Assert.assertEquals
import app.settings.SettingsAction
import com.weltera.settings.ui.SettingsStoreViewModel
import app.action.AppAction
import app.action.AppState
import app.destination.Destination
import app.timer2.Action
import com.weltera.StartedApp
import com.weltera.settings.ui.SettingsFragment
import com.weltera.settings.ui.pomodoro.PomodoroSettingsFragment
import com.weltera.settings.ui.pomodoro.breaks.PomodoroBreaksSettingsFragment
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
 * The pomodoro breaks page from the started app: the pomodoro settings' breaks row's action opens it,
 * what its "track as time entry" radio sends becomes the user's preference, and its sections then
 * hold the breaks' default tag and project rows, whose taps open the single-choice dialog listing the
 * workspace's tags and projects; the ones picked there become the user's preferences. (The page's
 * rows' taps are sent as the actions they send; the dialog is tapped.)
 */
@RunWith(RobolectricTestRunner::class)
class PomodoroBreaksSettingsFromStartTest {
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
    fun forget() = StartedApp.forgetApp()

    @Test(timeout = 600_000)
    fun theBreaksDefaultTagAndProjectArePickedOnTheBreaksPage() {
        val app = StartedApp(server)
        val email = "breaks-${UUID.randomUUID()}@example.com"
        // signUp returns the token the push needs; the names Garden and outdoors are the texts the
        // later clicks look for.
        app.pushProjectAndTag(app.signUp(email), "Garden", "outdoors")
        app.logIn(email)
        app.awaitScreen<TimeEntriesLogFragment>()
        // Null until the preferences are Loaded, so every condition on it stays false while they
        // load.
        fun preferences(state: AppState) = (state.userPreferences as? Loadable.Loaded)?.value
        // Requiring tracking to be off here makes the later true a change caused by the radio's
        // action.
        val loaded = app.awaitState("the project and the tag, breaks not tracked yet") {
            it.projects.value?.values?.any { p -> p.name == "Garden" } == true && it.tags.value?.values?.any { t -> t.name == "outdoors" } == true &&
                preferences(it)?.pomodoroTrackBreakAsTimeEntry == false
        }
        // single() also fails if more than one project of that name arrived.
        val project = loaded.projects.value!!.values.single { it.name == "Garden" }.id
        val tag = loaded.tags.value!!.values.single { it.name == "outdoors" }.id

        // The timer page's settings button, then what the pomodoro row and the pomodoro settings'
        // breaks row send.
        app.app.store.dispatch(AppAction.Timer(Action.TimeEntriesLog(TimeEntriesLogAction.OpenSettingsButtonTapped)))
        app.awaitScreen<SettingsFragment>()
        // This one view model sends the actions of every settings page in the test.
        val settings = ViewModelProvider(app.activity)[SettingsStoreViewModel::class.java]
        settings.dispatch(SettingsAction.OpenPomodoroSettingsTapped)
        app.awaitScreen<PomodoroSettingsFragment>()
        settings.dispatch(SettingsAction.OpenBreaksAsEntriesSettingsTapped)
        app.awaitScreen<PomodoroBreaksSettingsFragment>()

        // What the page's "track as time entry" radio sends; the page's sections then hold the breaks'
        // default tag and project rows.
        settings.dispatch(SettingsAction.TrackBreaksAsTimeEntries(true))
        app.awaitState("breaks tracked as time entries") { preferences(it)?.pomodoroTrackBreakAsTimeEntry == true }
        // Built from the mapped settings state rather than the shown list, keeping only the
        // Content items' settings.
        val rows = SettingsStructureBlueprint.toggleSectionItems(mapAppStateToSettingsState(app.state())!!)
            .filterIsInstance<SettingsListItem.Content>().flatMap { it.settingsList }
        // With tracking on, the section holds the two TrackBreaksAsTimeEntries radio rows and then
        // the tag and project rows, in that order; comparing whole lists also catches extra rows.
        assertEquals(
            listOf(TrackBreaksAsTimeEntries(false, false), TrackBreaksAsTimeEntries(true, true), PomodoroBreakTagSetting, PomodoroBreakProjectSetting),
            rows
        )

        // The project row's tap opens the dialog over the page; the project picked there is kept and
        // the dialog closes. The tag row alike.
        settings.dispatch(SettingsAction.OpenBreaksProjectPickerTapped)
        // clickText taps the dialog row with that text; dispatching the picker action alone only
        // opens the dialog.
        app.clickText("Garden")
        // The dialog closing shows up as the breaks page being back on top of the back stack.
        app.awaitState("the break project kept") {
            preferences(it)?.pomodoroBreakProject == project && it.backStack.last() == Destination.PomodoroBreaksSettings
        }
        settings.dispatch(SettingsAction.OpenBreaksTagPickerTapped)
        app.clickText("outdoors")
        // The project is checked again, so picking the tag must leave the earlier project choice
        // in place.
        app.awaitState("the break tag and project kept") {
            preferences(it)?.pomodoroBreakTag == tag && preferences(it)?.pomodoroBreakProject == project &&
                it.backStack.last() == Destination.PomodoroBreaksSettings
        }
    }
}
