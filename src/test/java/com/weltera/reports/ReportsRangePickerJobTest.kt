/*
 * Drives the reports date range picker through the reports screen's store view model. The picker's
 * content is read by running its selector on the reports state mapped from the current app state.
 * The test opens the picker, checks the offered shortcuts and the selected one, picks last week,
 * then picks two days and accepts them as a custom range. Each dispatch changes the state
 * asynchronously, so every check waits on the app state first.
 */
package com.weltera.reports

import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import app.reports2.FilterType
import app.reports2.ReportEvent
import app.state.mappers.mapAppStateToReportsState
import com.weltera.StartedApp
import com.weltera.reports.ui.ReportsFragment
import com.weltera.reports.ui.ReportsStoreViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reporting.DateRangeShortcut

/**
 * The reports range picker from the started app: the picker the reports screen opens offers the
 * range shortcuts (drawn as chips under its months); a shortcut applies its range, and an accepted
 * custom range drops the shortcut picked before.
 */
@RunWith(RobolectricTestRunner::class)
class ReportsRangePickerJobTest {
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
    fun forgetApp() = StartedApp.forgetApp()

    @Test
    fun shortcutsAndACustomRange() {
        val app = StartedApp(server)
        app.signUp("range@example.com")
        app.logIn("range@example.com")
        val fragment = ReportsFragment()
        app.show(fragment)
        val reports = ViewModelProvider(app.activity)[ReportsStoreViewModel::class.java]
        // Re-run on each call, so it reflects the picker as the current state describes it.
        fun picker() = runBlocking { fragment.dateRangePickerSelector.execute(mapAppStateToReportsState(app.state())!!) }

        // The date range chip opens the picker with the range in effect, this week.
        reports.dispatch(ReportEvent.FilterTapped(FilterType.DateRange))
        // The picker opens after the dispatch is handled, so the wait repeats until the shortcut
        // list is non-empty.
        val shortcuts = app.await("the picker's shortcuts") { picker().shortcuts.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Today", "Yesterday", "This week", "Last week", "This month"), shortcuts.map { it.label })
        // Before any pick, the only selected shortcut is this week, the range in effect by
        // default.
        assertEquals(listOf(DateRangeShortcut.ThisWeek), shortcuts.filter { it.isSelected }.map { it.shortcut })

        reports.dispatch(ReportEvent.ShortcutPicked(DateRangeShortcut.LastWeek))
        // All three must hold together: the shortcut is recorded, its range has been computed, and
        // no in-progress selection is left.
        val lastWeek = app.awaitState("last week's range") {
            it.reportsLocalState.selectedDateRangeShortcut == DateRangeShortcut.LastWeek &&
                it.reportsLocalState.dateRange != null && it.reportsLocalState.datePickerDateRangeSelection == null
        }.reportsLocalState.dateRange!!

        // A custom range: two days picked, then accepted.
        reports.dispatch(ReportEvent.FilterTapped(FilterType.DateRange))
        // The custom range starts on the first day of the month that last week starts in; if last
        // week starts on the 14th, the picks are the 1st and the 2nd.
        val first = lastWeek.start.withDayOfMonth(1)
        reports.dispatch(ReportEvent.DatePicked(first))
        reports.dispatch(ReportEvent.DatePicked(first.plusDays(1)))
        // Accepting applies the two picked days as the range and clears the in-progress selection.
        reports.dispatch(ReportEvent.DateRangePickerAcceptButtonTapped)
        val custom = app.awaitState("the custom range") {
            it.reportsLocalState.datePickerDateRangeSelection == null && it.reportsLocalState.dateRange?.start == first
        }.reportsLocalState

        assertEquals(first.plusDays(1), custom.dateRange!!.end)
        // An accepted custom range drops the shortcut picked before it.
        assertEquals(null, custom.selectedDateRangeShortcut)
    }
}
