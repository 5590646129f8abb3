/*
 * Runs the calendar end to end from a logged-in app. Before each test a fresh account gets one
 * 07:00-07:30 UTC entry on the stub server and logs in. Meanwhile a test ContentProvider stands in
 * for the device's calendars with one calendar and one event. Tests reach the app only through
 * activity-scoped view models of the settings, calendar day, contextual menu, date picker and
 * connect screens, dispatch their actions, and wait on the app state or on the items the day page
 * lays out. showDeviceCalendar must run before any check on the device event, since the event
 * enters the state only once that calendar is switched on.
 */
package com.weltera.calendar

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract
import androidx.lifecycle.ViewModelProvider
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import apiserver.ApiServer
import app.calendar.ColumnLayoutItem
import app.calendar.action.CalendarAction
import app.destination.Destination
import app.settings.SettingsAction
import app.timeentry2.Selection
import calendar.connect.TorveRioAction
import calendar2.ContextualAction
import com.weltera.StartedApp
import com.weltera.calendar.calendarday.ui.CalendarDayPageFragment
import com.weltera.calendar.calendarday.ui.CalendarDayStoreViewModel
import com.weltera.calendar.contextualmenu.ui.ContextualMenuStoreViewModel
import com.weltera.calendar.datepicker.ui.CalendarDatePickerStoreViewModel
import com.weltera.calendar.torverio.ui.TorveRioStoreViewModel
import com.weltera.common.feature.services.externalCalendars.SyncExternalCalendarsWorker
import com.weltera.settings.ui.SettingsStoreViewModel
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import loadable.Loadable
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The calendar from the started app: a user with a time entry on the server logs in; the calendar
 * settings (the settings store) show a calendar of the device's calendar provider, whose event the
 * test put there; the calendar day screen's store shows the entry and the event, its contextual
 * menu starts an entry from the event and continues the entry, its date picker selects a day, and
 * the connect-calendars screen asks for the calendar permission and handles a refusal.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarJobTest {
    companion object {
        /**
         * Shared by all tests of the class; each test signs up its own address on it.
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

        /**
         * The one device calendar's id, as the provider's rows and the settings toggle both name
         * it.
         */
        const val CALENDAR_ID = "7"
        const val EVENT_TITLE = "Design review"
        const val ENTRY_DESCRIPTION = "Writing the agenda"
        /**
         * Nine o'clock of the current UTC day, worked out once when the class loads. For example,
         * at 02:30 UTC it is 09:00 UTC of that same day, the event runs to 10:00, and the pushed
         * entry starts two hours earlier at 07:00.
         */
        val TODAY_AT_NINE: OffsetDateTime = OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.DAYS).plusHours(9)
    }

    /** The device's calendar provider: one calendar with one event at 09:00-10:00 today (UTC). */
    class DeviceCalendars : ContentProvider() {
        /**
         * Returns true so the provider counts as loaded; it holds no data of its own.
         */
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
            // With no projection the cursor has no columns but still one row.
            val columns = projection ?: arrayOf()
            // The first path segment picks the row: "calendars" gets the one calendar, and any
            // other table, such as instances, gets the one event. The selection and its arguments
            // are ignored.
            val row: Map<String, Any?> = when (uri.pathSegments.first()) {
                "calendars" -> mapOf(
                    CalendarContract.Calendars._ID to CALENDAR_ID,
                    CalendarContract.Calendars.CALENDAR_DISPLAY_NAME to "Work",
                    CalendarContract.Calendars.ACCOUNT_NAME to "me@example.com",
                )
                else -> mapOf(
                    CalendarContract.Instances._ID to "31",
                    CalendarContract.Instances.BEGIN to TODAY_AT_NINE.toInstant().toEpochMilli(),
                    CalendarContract.Instances.END to TODAY_AT_NINE.plusHours(1).toInstant().toEpochMilli(),
                    CalendarContract.Instances.TITLE to EVENT_TITLE,
                    CalendarContract.Instances.DISPLAY_COLOR to 0x3366CC,
                    CalendarContract.Instances.CALENDAR_ID to CALENDAR_ID,
                    CalendarContract.Instances.ALL_DAY to 0,
                    CalendarContract.Instances.CALENDAR_DISPLAY_NAME to "Work",
                )
            }
            // Each requested column is looked up in the row map, and a column not listed there
            // gets null. For example, asking calendars for _ID and OWNER_ACCOUNT gives the single
            // row ("7", null).
            return MatrixCursor(columns).apply { addRow(columns.map { row[it] }) }
        }

        /**
         * Writes change nothing and report no rows touched, so the provider only serves reads.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private lateinit var started: StartedApp
    private lateinit var token: String
    /**
     * A new address for each test instance, since the server and its accounts outlive every test.
     */
    private val email = "calendar-${UUID.randomUUID()}@example.com"

    @Before
    fun logIn() {
        // Registered under CalendarContract.AUTHORITY before the app starts, so the app's calendar
        // queries land on DeviceCalendars.
        Robolectric.setupContentProvider(DeviceCalendars::class.java, CalendarContract.AUTHORITY)
        started = StartedApp(server)
        // signUp gives back the account's API token, which the test uses below to call the server
        // directly.
        token = started.signUp(email)
        val workspaceId = started.http("GET", "me", token, null).getLong("default_workspace_id")
        // The start is TODAY_AT_NINE minus two hours, that is 07:00 UTC, and the duration is 1800
        // seconds. The entry therefore runs 07:00-07:30 and is over before the event at 09:00.
        val entry = JSONObject().put("description", ENTRY_DESCRIPTION).put("start", TODAY_AT_NINE.minusHours(2).toString())
            .put("duration", 1800).put("workspace_id", workspaceId).put("created_with", "test")
        val create = JSONObject().put("type", "create").put("meta", JSONObject().put("client_assigned_id", "-1")).put("payload", entry)
        // Pushed under a fresh random id before logIn, so the entry is already on the server when
        // the app logs in.
        started.http("POST", "push/${UUID.randomUUID()}", token, JSONObject().put("time_entries", JSONArray().put(create)).toString())
        started.logIn(email)
    }

    @After
    fun forgetApp() = StartedApp.forgetApp()

    /**
     * Activity-scoped: repeated calls on the same activity give the same view model, so the tests
     * dispatch to the instance the screens would use.
     */
    private inline fun <reified T : androidx.lifecycle.ViewModel> viewModel(): T = ViewModelProvider(started.activity)[T::class.java]

    /** The calendar settings: the permission granted, then the device's calendar switched on. */
    private fun showDeviceCalendar() {
        // Robolectric grants READ_CALENDAR to the app, so the provider may be read once the
        // settings store is told the permission is granted.
        shadowOf(started.app).grantPermissions(Manifest.permission.READ_CALENDAR)
        val settings = viewModel<SettingsStoreViewModel>()
        settings.dispatch(SettingsAction.CalendarPermissionGranted(true))
        // The toggle below names CALENDAR_ID, so the wait first lets the loaded calendars include
        // it.
        started.awaitState("the device's calendars") { (it.calendars as? Loadable.Loaded)?.value?.containsKey(CALENDAR_ID) == true }
        settings.dispatch(SettingsAction.CalendarIntegrationToggled(CALENDAR_ID))
        // Done once the device event appears in calendarEvents, with its title as the description.
        started.awaitState("the device calendar's event") { state -> state.calendarEvents.values.any { it.description == EVENT_TITLE } }
    }

    /** The day's items as the calendar day page lays them out, once they hold what is looked for (its store follows the app's). */
    private fun dayItems(until: (List<ColumnLayoutItem>) -> Boolean): List<ColumnLayoutItem> {
        // The page is added without a container and committed at once with commitNow, so its
        // calendarItemsSelector exists before the store is read.
        val page = CalendarDayPageFragment.create(0)
        started.activity.supportFragmentManager.beginTransaction().add(page, "page").commitNow()
        val store = viewModel<CalendarDayStoreViewModel>()
        return started.await("the day's items") {
            // Each try reads the store's current state once and lays it out for the present
            // moment. takeIf returns null until the items pass until, which keeps the wait going.
            page.calendarItemsSelector.select(runBlocking { store.state.first() }, OffsetDateTime.now()).takeIf(until)
        }
    }

    private inline fun <reified T : ColumnLayoutItem> dayItem(crossinline matches: (T) -> Boolean): T =
        dayItems { items -> items.filterIsInstance<T>().count(matches) == 1 }.filterIsInstance<T>().single(matches)

    @Test
    fun dayViewShowsTheEntriesAndTheDeviceCalendarsEvents() {
        showDeviceCalendar()
        val store = viewModel<CalendarDayStoreViewModel>()

        val viewState = started.await("the entry in the day view") {
            // The wait ends when the view state's entries include the one pushed before login. The
            // !! assumes the view state already holds an entry map by then.
            runBlocking { store.viewState.first() }.takeIf { state -> state.timeEntries!!.values.any { it.description == ENTRY_DESCRIPTION } }
        }
        // With no day chosen, the day view shows today.
        assertEquals(LocalDate.now(), viewState.dateShown)
        // The only entry has a duration of 1800 seconds, so nothing is running.
        assertFalse(viewState.isAnyTimeEntryRunning)
        val event = dayItem<ColumnLayoutItem.CalendarEventItem> { it.calendarEvent.calendarName == "Work" }.calendarEvent
        assertEquals(EVENT_TITLE, event.description)
        // BEGIN and END lie one hour apart, 09:00 to 10:00, and the event keeps that gap as its
        // duration.
        assertEquals(Duration.ofHours(1), event.duration)
        dayItem<ColumnLayoutItem.TimeEntryItem> { it.timeEntry.description == ENTRY_DESCRIPTION }

        // The calendar settings switch the calendar off again: its events leave the calendar.
        viewModel<SettingsStoreViewModel>().dispatch(SettingsAction.CalendarIntegrationToggled(CALENDAR_ID))
        started.awaitState("the calendar switched off") { it.calendarEvents.isEmpty() }
    }

    @Test
    fun runningEntryIsLaidOutBesideAnEntryItOverlaps() {
        // Another device starts a timer a quarter of an hour ago and logs a five-minute call ten
        // minutes ago; the app, coming back, syncs them. The running entry lasts until now.
        // Both lie on today's page: a run in the day's first minutes waits until they do.
        val sinceMidnight = Duration.between(LocalDate.now().atStartOfDay(), LocalDateTime.now())
        // For example, at 00:05 the time since midnight is 5 minutes, so the test sleeps 11
        // minutes. It then starts at 00:16, when fifteen minutes ago is 00:01, still today.
        if (sinceMidnight < Duration.ofMinutes(16)) Thread.sleep(Duration.ofMinutes(16).minus(sinceMidnight).toMillis())
        val now = OffsetDateTime.now(ZoneOffset.UTC)
        val workspaceId = started.http("GET", "me", token, null).getLong("default_workspace_id")
        fun create(id: String, description: String, start: OffsetDateTime, duration: Long) = JSONObject().put("type", "create")
            .put("meta", JSONObject().put("client_assigned_id", id))
            .put("payload", JSONObject().put("description", description).put("start", start.toString()).put("duration", duration)
                .put("workspace_id", workspaceId).put("created_with", "test"))
        // Timer starts 15 minutes ago and runs up to now, while Call covers from 10 to 5 minutes
        // ago, so the two overlap for those five minutes.
        val entries = JSONArray().put(create("-2", "Timer", now.minusMinutes(15), -1)).put(create("-3", "Call", now.minusMinutes(10), 300))
        started.http("POST", "push/${UUID.randomUUID()}", token, JSONObject().put("time_entries", entries).toString())
        started.leaveAndComeBack()

        // Waits until both entries are laid out, then keys them by description. getValue throws if
        // either is missing.
        val items = dayItems { items -> items.count { it is ColumnLayoutItem.TimeEntryItem && it.timeEntry.description in setOf("Timer", "Call") } == 2 }
            .filterIsInstance<ColumnLayoutItem.TimeEntryItem>().associateBy { it.timeEntry.description }
        // Overlapping items must be placed in different columns.
        assertNotEquals(items.getValue("Timer").columnIndex, items.getValue("Call").columnIndex)
    }

    @Test
    fun contextualMenuStartsAnEntryFromAnEvent() {
        showDeviceCalendar()
        // Only the event is tapped; StartTapped in the menu must turn it into a running entry that
        // carries the event's title.
        val event = dayItem<ColumnLayoutItem.CalendarEventItem> { it.calendarEvent.description == EVENT_TITLE }

        viewModel<CalendarDayStoreViewModel>().dispatch(CalendarAction.ItemTapped(event))
        // ItemTapped opens the contextual menu as a back-stack destination, so the menu's action
        // is sent only once the menu is there.
        started.awaitState("the contextual menu") { state -> state.backStack.any { it is Destination.ContextualMenu } }
        viewModel<ContextualMenuStoreViewModel>().dispatch(ContextualAction.StartTapped)

        // Done when the menu has left the back stack and an entry with the event's title and no
        // duration, that is a running one, exists.
        val state = started.awaitState("the entry started from the event") { state ->
            state.backStack.none { it is Destination.ContextualMenu } &&
                (state.timeEntries as? Loadable.Loaded)?.value?.values?.any { it.description == EVENT_TITLE && it.duration == null } == true
        }
        // After the start, exactly one entry in the whole state is running.
        assertEquals(1, (state.timeEntries as Loadable.Loaded).value.values.count { it.duration == null })
    }

    @Test
    fun contextualMenuContinuesAnEntry() {
        val entry = dayItem<ColumnLayoutItem.TimeEntryItem> { it.timeEntry.description == ENTRY_DESCRIPTION }

        viewModel<CalendarDayStoreViewModel>().dispatch(CalendarAction.ItemTapped(entry))
        // The menu must carry the tapped entry as its SelectedTimeEntry parameter before Continue
        // is sent.
        started.awaitState("the contextual menu") { state ->
            state.backStack.any { it is Destination.ContextualMenu && it.parameter is Selection.SelectedTimeEntry }
        }
        viewModel<ContextualMenuStoreViewModel>().dispatch(ContextualAction.ContinueTapped)

        // Continuing adds a second entry with the same description rather than changing the first,
        // so the count goes from 1 to 2.
        started.awaitState("the continued entry") { state ->
            (state.timeEntries as? Loadable.Loaded)?.value?.values?.count { it.description == ENTRY_DESCRIPTION } == 2
        }
    }

    @Test
    fun datePickerSelectsADayInTheCalendarsRange() {
        val store = viewModel<CalendarDayStoreViewModel>()
        val datePicker = viewModel<CalendarDatePickerStoreViewModel>()
        val yesterday = LocalDate.now().minusDays(1)

        datePicker.dispatch(CalendarAction.DaySelected(yesterday))
        // takeIf keeps the wait going until the day page shows yesterday.
        started.await("yesterday shown") { dateShown(store).takeIf { it == yesterday } }
        // Days more than eight weeks away are outside the calendar and are not selected.
        datePicker.dispatch(CalendarAction.DaySelected(LocalDate.now().plusWeeks(9)))
        datePicker.dispatch(CalendarAction.DaySelected(yesterday.minusDays(1)))
        // Waiting for any day other than yesterday would also stop on the nine-weeks day, had it
        // been selected. The assertion then demands that the day shown be the day before
        // yesterday.
        assertEquals(yesterday.minusDays(1), started.await("the day before shown") { dateShown(store).takeIf { it != yesterday } })
    }

    /**
     * Reads one value of viewState while blocking, so the caller sees the date as of that single
     * read.
     */
    private fun dateShown(store: CalendarDayStoreViewModel): LocalDate = runBlocking { store.viewState.first() }.dateShown

    @Test
    fun calendarPermissionIsAskedForAndARefusalHandled() {
        val connect = viewModel<TorveRioStoreViewModel>()

        connect.dispatch(TorveRioAction.ConnectToMyCalendarsTapped)
        // ConnectToMyCalendarsTapped raises the request flag in the calendar's local state.
        started.awaitState("the permission request") { it.calendarLocalState.shouldRequestCalendarPermission }
        connect.dispatch(TorveRioAction.CalendarPermissionReceived(false))
        val refused = started.awaitState("the refusal's dialog") { it.calendarLocalState.shouldShowCalendarPermissionDeniedDialog }
        // After a refusal the request flag is down, and the permission is recorded as not granted.
        assertFalse(refused.calendarLocalState.shouldRequestCalendarPermission)
        assertFalse(refused.calendarPermissionWasGranted)

        // The dialog's button asks again.
        connect.dispatch(TorveRioAction.AllowCalendarAccessTapped)
        val askedAgain = started.awaitState("the second request") { it.calendarLocalState.shouldRequestCalendarPermission }
        // Asking again also hides the refusal's dialog.
        assertFalse(askedAgain.calendarLocalState.shouldShowCalendarPermissionDeniedDialog)
    }

    @Test
    fun serverCalendarEventsAreFetchedByTheWorkerIntoTheDay() {
        // The stub server gets an event in a calendar named Team, 12:00-13:00 UTC today, which is
        // three hours after the device event.
        server.addCalendarEvent(token, "Team", "Sprint planning", TODAY_AT_NINE.plusHours(3), TODAY_AT_NINE.plusHours(4))

        // The app schedules this worker as periodic work with a delay; the test runs the same
        // worker at once through the app's WorkManager and its worker factory.
        val request = OneTimeWorkRequestBuilder<SyncExternalCalendarsWorker>().build()
        val workManager = WorkManager.getInstance(started.app)
        workManager.enqueue(request)
        started.await("the worker's end") {
            // Polls the work's info until its state is finished, whatever the outcome; the let
            // that follows then insists that the work succeeded.
            workManager.getWorkInfoById(request.id).get()?.state?.takeIf { it.isFinished }
        }.let { assertEquals(WorkInfo.State.SUCCEEDED, it) }

        // The worker's fetch reaches the app state as externalCalendarEvents, matched here by
        // title.
        started.awaitState("the server's event") { state -> state.externalCalendarEvents.values.any { it.title == "Sprint planning" } }
        // The same event shows on the day page with its title as the description, one hour long.
        val event = dayItem<ColumnLayoutItem.CalendarEventItem> { it.calendarEvent.description == "Sprint planning" }
        assertEquals(Duration.ofHours(1), event.calendarEvent.duration)
    }

    @Test
    fun contextualMenuCreatesAnEntryFromAnEvent() {
        showDeviceCalendar()
        val event = dayItem<ColumnLayoutItem.CalendarEventItem> { it.calendarEvent.description == EVENT_TITLE }

        viewModel<CalendarDayStoreViewModel>().dispatch(CalendarAction.ItemTapped(event))
        started.awaitState("the contextual menu") { state -> state.backStack.any { it is Destination.ContextualMenu } }
        viewModel<ContextualMenuStoreViewModel>().dispatch(ContextualAction.CopyTapped)

        // The created entry keeps the event's own time, unlike an entry started from it.
        val state = started.awaitState("the entry created from the event") { state ->
            (state.timeEntries as? Loadable.Loaded)?.value?.values?.any { it.description == EVENT_TITLE } == true
        }
        // single also checks that the copy was made only once.
        val created = (state.timeEntries as Loadable.Loaded).value.values.single { it.description == EVENT_TITLE }
        // Compared as instants, so the offsets the two times carry do not matter.
        assertEquals(TODAY_AT_NINE.toInstant(), created.startTime.toInstant())
        assertEquals(Duration.ofHours(1), created.duration)
    }

    @Test
    fun contextualMenuOpensTheEditorOfAnEntry() {
        val entry = dayItem<ColumnLayoutItem.TimeEntryItem> { it.timeEntry.description == ENTRY_DESCRIPTION }

        viewModel<CalendarDayStoreViewModel>().dispatch(CalendarAction.ItemTapped(entry))
        started.awaitState("the contextual menu") { state -> state.backStack.any { it is Destination.ContextualMenu } }
        viewModel<ContextualMenuStoreViewModel>().dispatch(ContextualAction.EditTapped)

        // The editor replaces the menu: the menu is gone from the back stack and StartEdit is on
        // top.
        val state = started.awaitState("the editor in place of the menu") { state ->
            state.backStack.none { it is Destination.ContextualMenu } && state.backStack.last() is Destination.StartEdit
        }
        // The editor's parameter is the tapped entry, matched by its description.
        assertEquals(ENTRY_DESCRIPTION, (state.backStack.last() as Destination.StartEdit).parameter.description)
    }
}
