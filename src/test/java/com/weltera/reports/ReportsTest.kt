/*
 * Runs the reports screen end to end under Robolectric. Each test signs a fresh user up on a local
 * stub server through the real API client and pushes a project and time entries around one fixed
 * Monday. It then logs in through the login store, starts the post-login sync, and drives the
 * reports store with the events the screen's widgets send. Results are read from the app store's
 * state, which awaitState polls while idling the main looper, and are checked against sums of the
 * pushed durations. Each test uses its own email, so accounts on the shared server never collide.
 */
package com.weltera.reports

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import app.action.AppState
import app.destination.Destination
import app.reports2.FilterType
import app.reports2.R
import app.reports2.ReportEvent
import app.reports2.ReportState
import app.reports2.ReportsState
import app.selection.DateRange
import app.state.mappers.mapAppStateToReportsState
import app.timeentry2.Project
import app.timeentry2.TimeEntry
import app.timeentry2.Workspace
import com.weltera.StartedApp
import com.weltera.TogglApplication
import com.weltera.api.ApiErrorStorage
import com.weltera.api.ApiTokenStorage
import com.weltera.api.appApiClient
import com.weltera.api.di.ApiHost
import com.weltera.api.models.Existing
import com.weltera.di.AppModule
import com.weltera.api.models.PullApiProject
import com.weltera.api.models.PullApiWorkspace
import com.weltera.api.models.PushApiProject
import com.weltera.api.models.PushApiTimeEntry
import com.weltera.api.models.PushApiWorkspace
import com.weltera.api.models.Temporary
import com.weltera.api.network.models.sync.ActionResult
import com.weltera.api.network.models.sync.ActionType
import com.weltera.api.network.models.sync.ClientAssignedId
import com.weltera.api.network.models.sync.PushAction
import com.weltera.api.network.models.sync.PushBody
import com.weltera.api.network.models.sync.RequestMetaInfo
import com.weltera.api.network.models.sync.Some
import com.weltera.authentication.login.domain.LoginAction
import com.weltera.authentication.login.ui.LoginViewModel
import com.weltera.common.feature.domain.Selection
import com.weltera.komposable.architecture.Store
import com.weltera.models.domain.SyncReason
import com.weltera.models.validation.ApiToken
import com.weltera.models.validation.Email
import com.weltera.models.validation.Password
import com.weltera.reports.ui.ReportsFragment
import com.weltera.reports.ui.ReportsStoreViewModel
import com.weltera.sync.domain.SyncAction
import com.weltera.sync.ui.SyncStoreViewModel
import com.weltera.ui.MainActivity
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import identifier.Identifier
import loadable.Loadable
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import filters.GroupSelectionEntity
import filters.ReportsFilters
import reporting.ReportData
import repository.DataStoreReportFiltersStorage
import time.SystemTimeService

/**
 * Reports from the started app: a user signed up on the stub server with time entries pushed there
 * logs in through the app's login store and syncs; the reports screen's store view model (the one
 * ReportsFragment uses) then loads the report for a date range picked in its date range picker.
 */
@RunWith(RobolectricTestRunner::class)
class ReportsTest {
    companion object {
        private lateinit var server: ApiServer

        // The app's graph reads the API address when the app starts, before each test.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The address uses whatever port server.port() reports;
            // unreachableServerShowsTheScreensErrorState restarts the server on that same port so
            // this URL stays valid.
            server = ApiServer.start(0)
            ApiHost.url = "http://127.0.0.1:${server.port()}/"
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()

        /**
         * Must pass the Password.Strong cast that sign-up needs; pushSecondWorkspace logs in with
         * it again.
         */
        const val PASSWORD = "Correct-Horse-42"
        /**
         * Every pushed entry starts at 09:00 UTC on this Monday or on one of the next two days,
         * and every range the tests pick is counted from it.
         */
        val MONDAY: OffsetDateTime = OffsetDateTime.of(2024, 3, 4, 9, 0, 0, 0, ZoneOffset.UTC)
    }

    // The DataStore and WorkManager keep their instances in statics, which would hand this test's
    // state and the next test's syncs on.
    @After
    fun forgetApp() = StartedApp.forgetApp()

    /**
     * The Application that Robolectric created for the current test; all state reads go through
     * its store.
     */
    private val app get() = RuntimeEnvironment.getApplication() as TogglApplication

    /** Signs the user up on the stub server and pushes a project and three stopped entries there. */
    private fun signUpWithEntries(email: String): Project.ServerId = runBlocking {
        // Starts empty because sign-up needs no token. The storage below reads this var on each
        // call, so reassigning it after sign-up puts the user's token on the later pushes.
        var token: ApiToken = ApiToken.from("")
        val client = appApiClient(object : ApiTokenStorage {
            override fun apiTokenFlow(): Flow<ApiToken> = flowOf(token)
            override suspend fun getApiToken(): ApiToken = token
            override suspend fun setApiToken(apiToken: ApiToken) {
                token = apiToken
            }
        }, object : ApiErrorStorage {
            override val isApiOutdated: Flow<Boolean> = flowOf(false)
            override val isClientOutdated: Flow<Boolean> = flowOf(false)
            override fun isUnauthorized(apiToken: String): Flow<Boolean> = flowOf(false)
            override suspend fun setApiOutdated() = Unit
            override suspend fun setClientOutdated() = Unit
            override suspend fun setUnauthorizedAccess(apiToken: String) = Unit
        })
        // The casts assume the literal email and password pass validation; a value that fails
        // throws ClassCastException here.
        val user = client.signUp(Email.from(email) as Email.Valid, Password.from(PASSWORD) as Password.Strong)!!
        token = ApiToken.from(user.apiToken)
        val workspaceId = user.defaultWorkspaceId!!
        // The project gets temporary id 1. The server answers with one result per pushed action,
        // and single() requires exactly one.
        val pushedProject = client.push(UUID.randomUUID(), PushBody(projects = listOf(
            PushAction(
                ActionType.Create,
                RequestMetaInfo<Project.ProjectId, Project.ServerId>(clientAssignedId = ClientAssignedId(Project.ProjectId(1))),
                PushApiProject(
                    id = Some(Temporary(Project.ProjectId(1))),
                    workspaceId = Some(Existing(workspaceId)),
                    name = Some("Reports"),
                    active = Some(true),
                    color = Some(values.Color("#2da608"))
                )
            )
        ))).projects!!.single().payload
        // The project's server id comes out of the success result; any other result type fails the
        // cast. The entries and the assertions use this id.
        val projectId = ((pushedProject as ActionResult.EntitySuccessResult<PullApiProject>).result).id
        // Two entries on the project (3600 s Monday, 1800 s Tuesday) and one without a project
        // (900 s Wednesday): 6300 s in all, 5400 s of them on the project.
        client.push(UUID.randomUUID(), PushBody(timeEntries = listOf(
            entry(1, workspaceId, projectId, MONDAY, 3600),
            entry(2, workspaceId, projectId, MONDAY.plusDays(1), 1800),
            entry(3, workspaceId, null, MONDAY.plusDays(2), 900),
        )))
        projectId
    }

    /** Pushes a second workspace with one stopped entry of the given length on the Monday. */
    private fun pushSecondWorkspace(email: String, seconds: Long) = runBlocking {
        // Same token-holding client as in signUpWithEntries, but the token comes from logging in
        // the user who already signed up.
        var token: ApiToken = ApiToken.from("")
        val client = appApiClient(object : ApiTokenStorage {
            override fun apiTokenFlow(): Flow<ApiToken> = flowOf(token)
            override suspend fun getApiToken(): ApiToken = token
            override suspend fun setApiToken(apiToken: ApiToken) {
                token = apiToken
            }
        }, object : ApiErrorStorage {
            override val isApiOutdated: Flow<Boolean> = flowOf(false)
            override val isClientOutdated: Flow<Boolean> = flowOf(false)
            override fun isUnauthorized(apiToken: String): Flow<Boolean> = flowOf(false)
            override suspend fun setApiOutdated() = Unit
            override suspend fun setClientOutdated() = Unit
            override suspend fun setUnauthorizedAccess(apiToken: String) = Unit
        })
        // Login only needs Password.Valid, unlike sign-up's Password.Strong.
        token = ApiToken.from(client.login(Email.from(email) as Email.Valid, Password.from(PASSWORD) as Password.Valid)!!.apiToken)
        val pushed = client.push(UUID.randomUUID(), PushBody(workspaces = listOf(
            PushAction(
                ActionType.Create,
                RequestMetaInfo<Workspace.LocalId, Workspace.ServerId>(clientAssignedId = ClientAssignedId(Workspace.LocalId(2))),
                PushApiWorkspace(id = Some(Temporary(Workspace.LocalId(2))), name = Some("Side"))
            )
        ))).workspaces!!.single().payload
        // The created workspace's result id is rewrapped as a Workspace.ServerId for the entry's
        // workspace field.
        val workspaceId = Workspace.ServerId((pushed as ActionResult.EntitySuccessResult<PullApiWorkspace>).result.id.value)
        // Entry 4 has no project and lasts the given seconds, so the second workspace's report
        // totals exactly that: 1200 s in switchingTheWorkspaceLoadsItsReport.
        client.push(UUID.randomUUID(), PushBody(timeEntries = listOf(entry(4, workspaceId, null, MONDAY, seconds))))
    }

    /**
     * Builds one create action under a temporary local id. Stop is start plus seconds, so duration
     * and stop agree, and a null project still goes in as Some(null).
     */
    private fun entry(id: Long, workspaceId: Workspace.ServerId, projectId: Project.ServerId?, start: OffsetDateTime, seconds: Long) =
        PushAction(
            ActionType.Create,
            RequestMetaInfo<TimeEntry.LocalId, TimeEntry.ServerId>(clientAssignedId = ClientAssignedId(TimeEntry.LocalId(id))),
            PushApiTimeEntry(
                id = Some(Temporary(TimeEntry.LocalId(id))),
                description = Some("Entry $id"),
                duration = Some(seconds),
                start = Some(start),
                stop = Some(start.plusSeconds(seconds)),
                workspaceId = Some(Existing(workspaceId)),
                projectId = Some(projectId?.let { Existing(it) }),
                createdWith = Some("tests")
            )
        )

    /**
     * Blocks the test thread until the store's state flow yields its current value.
     */
    private fun appState(): AppState = runBlocking { app.store.state.first() }

    /** Runs the main looper until the app's state meets the condition (the app's effects run on other threads too). */
    private fun awaitState(what: String, condition: (AppState) -> Boolean): AppState {
        // Each round calls networkUp, drains the main looper and then reads the state. The 90 s
        // deadline is checked only after the condition fails, so a matching state still returns
        // even if it arrives late.
        val deadline = System.currentTimeMillis() + 90_000
        while (true) {
            StartedApp.networkUp(app)
            shadowOf(Looper.getMainLooper()).idle()
            val state = appState()
            if (condition(state)) return state
            // The failure message includes user, back stack and auth state, to show where the flow
            // stopped.
            check(System.currentTimeMillis() < deadline) {
                "timed out waiting for $what; user ${state.user}, back stack ${state.backStack}, auth ${state.authLocalState}"
            }
            Thread.sleep(10)
        }
    }

    /** Logs in on the login screen's store, then starts the sync that follows a login, as the sync screen does. */
    private fun logInAndSync(activity: MainActivity, email: String) {
        // Login events go to the activity-scoped LoginViewModel in the order the login screen
        // produces them.
        val login = ViewModelProvider(activity)[LoginViewModel::class.java]
        login.dispatch(LoginAction.EmailEntered(email))
        login.dispatch(LoginAction.PasswordEntered(PASSWORD))
        login.dispatch(LoginAction.LoginButtonTapped)
        // A Sync destination anywhere on the back stack marks a successful login.
        awaitState("the login") { state -> state.backStack.any { it is Destination.Sync } }
        // Sent by hand in place of the sync screen, so the app pulls the user's workspaces,
        // projects and entries.
        ViewModelProvider(activity)[SyncStoreViewModel::class.java].dispatch(SyncAction.StartSyncing(SyncReason.AfterLogin))
        // The report names its projects from the synced ones, so the test waits for them too.
        awaitState("the user's workspaces and projects") { state ->
            mapAppStateToReportsState(state)?.let { it.workspaces.isNotEmpty() && it.projects.isNotEmpty() } == true
        }
    }

    /** Logs in, then opens the reports screen as the app shows it; gives it and the store view model the app builds. */
    private fun openReports(email: String): Pair<ReportsFragment, Store<ReportsState, ReportEvent>> {
        // Must run before the activity is built.
        StartedApp.animationsOff()
        // setup() takes the activity through create, start and resume, so fragments can be
        // committed to it.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        logInAndSync(activity, email)
        val fragment = ReportsFragment()
        // commitNow attaches the fragment at once, with no pending transaction, so the wait below
        // sees its first load.
        activity.supportFragmentManager.beginTransaction().add(fragment, "reports").commitNow()
        // The screen loads the range in effect (this week) when it appears.
        awaitState("the first report") { it.reportData is Loadable.Loaded || it.reportData is Loadable.Error }
        // Looked up on the same activity the fragment is attached to; this is the store the tests
        // dispatch report events to.
        return fragment to ViewModelProvider(activity)[ReportsStoreViewModel::class.java]
    }

    /** Picks two days in the screen's date range picker and accepts them, as the picker's dialog does. */
    private fun Store<ReportsState, ReportEvent>.pickRange(first: OffsetDateTime, second: OffsetDateTime): Loadable<ReportData> {
        // Compared by identity below: the wait ends only once a different report object arrives,
        // even if it equals this one.
        val before = appState().reportData
        // Opening the picker, two day taps and accept, in the order the picker's dialog sends
        // them.
        dispatch(ReportEvent.FilterTapped(FilterType.DateRange))
        dispatch(ReportEvent.DatePicked(first))
        dispatch(ReportEvent.DatePicked(second))
        dispatch(ReportEvent.DateRangePickerAcceptButtonTapped)
        // An Error also ends the wait, so callers get the failed load instead of a timeout.
        return awaitState("the report of the picked range") {
            it.reportsLocalState.dateRange != null && it.reportData !== before &&
                (it.reportData is Loadable.Loaded || it.reportData is Loadable.Error)
        }.reportData
    }

    /**
     * Runs the fragment's selector on the reports state mapped from the current app state, giving
     * the rows the screen would draw; the !! requires that mapping to exist.
     */
    private fun ReportsFragment.screen(): List<ReportState> = runBlocking { selector.execute(mapAppStateToReportsState(appState())!!) }

    @Test
    fun reportShowsTheTotalsOfThePushedEntries() {
        val projectId = signUpWithEntries("ada@example.com")
        val (fragment, reports) = openReports("ada@example.com")

        // From the Sunday before MONDAY to the Saturday after, which covers all three entries.
        val data = (reports.pickRange(MONDAY.minusDays(1), MONDAY.plusDays(5)) as Loadable.Loaded).value

        // 3600 + 1800 + 900 = 6300 s.
        assertEquals(Duration.ofSeconds(6300), data.totalsReport.totalDuration)
        // Segments keyed by project server id; the entry without a project falls under the null
        // key.
        val byProject = data.groupedChartSegments.associate { it.rawId to it.trackedTime }
        assertEquals(mapOf(projectId.value to Duration.ofSeconds(5400), null to Duration.ofSeconds(900)), byProject)
        // The project's 5400 s segment comes before the 900 s segment without a project.
        assertEquals("Reports", data.groupedChartSegments.first().primaryName)
        val total = fragment.screen().filterIsInstance<ReportState.Total>().single()
        // 6300 s may be shown as 1:45:00 or as 1.75 decimal hours, depending on the duration
        // format, so either passes.
        assertTrue("total shown as ${total.total}", "1:45:00" in total.total || total.total.startsWith("1.75"))
    }

    @Test
    fun pickingAnotherRangeReloadsForIt() {
        signUpWithEntries("grace@example.com")
        val (_, reports) = openReports("grace@example.com")
        // The first pick covers the whole week, so the second pick must trigger a fresh load.
        reports.pickRange(MONDAY.minusDays(1), MONDAY.plusDays(5))

        // The later day is tapped first: the picker keeps the earlier one as the start.
        val data = (reports.pickRange(MONDAY.plusDays(2), MONDAY.plusDays(1)) as Loadable.Loaded).value

        // The stored range starts on the earlier of the two tapped days.
        assertEquals(DateRange(MONDAY.plusDays(1), MONDAY.plusDays(2)), appState().reportsLocalState.dateRange)
        // Only the Tuesday (1800 s) and Wednesday (900 s) entries fall in it: 2700 s.
        assertEquals(Duration.ofSeconds(2700), data.totalsReport.totalDuration)
        // The project segment now holds only Tuesday's 1800 s, ahead of the 900 s without a
        // project.
        assertEquals(listOf(Duration.ofSeconds(1800), Duration.ofSeconds(900)), data.groupedChartSegments.map { it.trackedTime })
    }

    @Test
    fun savedFiltersAreRestoredWhenTheScreenAppears() {
        val projectId = signUpWithEntries("liskov@example.com")
        StartedApp.animationsOff()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        logInAndSync(activity, "liskov@example.com")
        // Filters saved earlier for the workspace: the week of the entries, their project only.
        val workspace = mapAppStateToReportsState(appState())!!.workspaces.values.single().serverId
        val saved = DateRange(MONDAY.minusDays(1), MONDAY.plusDays(5))
        runBlocking {
            // Written through the same DataStore the app uses, before the screen is added.
            DataStoreReportFiltersStorage(AppModule.provideDataStore(app), SystemTimeService()).save(
                workspace,
                ReportsFilters(saved, emptySet(), emptySet(), setOf(projectId), emptySet(), null, GroupSelectionEntity.Project),
                null
            )
        }

        // Added only after the save, so the restore that runs when the screen appears reads the
        // saved filters.
        activity.supportFragmentManager.beginTransaction().add(ReportsFragment(), "reports").commitNow()
        // restoredReportsWorkspaceId shows the restore ran for this workspace; Loaded then means
        // the report used the restored filters.
        val state = awaitState("the report of the restored filters") {
            it.reportsLocalState.restoredReportsWorkspaceId == workspace && it.reportData is Loadable.Loaded
        }

        val restored = state.reportsLocalState.dateRange!!
        // Compared as instants, so a change of offset in the stored range still matches.
        assertEquals(listOf(saved.start.toInstant(), saved.end!!.toInstant()), listOf(restored.start.toInstant(), restored.end!!.toInstant()))
        // The saved project server id comes back as a remote identifier.
        assertEquals(setOf(Identifier.Remote(projectId)), state.reportsLocalState.selectedProjects)
        // Only the project's entries count: 1:30 of the 1:45 of that week.
        assertEquals(Duration.ofSeconds(5400), (state.reportData as Loadable.Loaded).value.totalsReport.totalDuration)
    }

    @Test
    fun aLoadedReportSavesItsFilters() {
        signUpWithEntries("margaret@example.com")
        val (_, reports) = openReports("margaret@example.com")
        reports.pickRange(MONDAY.minusDays(1), MONDAY.plusDays(5))

        // The filters the report loaded with are the ones kept for the workspace.
        val picked = appState().reportsLocalState.dateRange!!
        val workspace = mapAppStateToReportsState(appState())!!.workspaces.values.single().serverId
        // load returns the saved filters and a shortcut value; the shortcut is asserted null
        // below.
        val (saved, shortcut) = runBlocking {
            DataStoreReportFiltersStorage(AppModule.provideDataStore(app), SystemTimeService()).load(workspace)
        }
        // Compared in epoch seconds, so offsets and sub-second parts don't matter.
        assertEquals(listOf(picked.start.toEpochSecond(), picked.end!!.toEpochSecond()), listOf(saved!!.dateRange.start.toEpochSecond(), saved.dateRange.end!!.toEpochSecond()))
        // No project filter was set, so the saved project set is empty.
        assertEquals(emptySet<Project.ServerId>(), saved.projects)
        assertEquals(null, shortcut)
    }

    @Test
    fun removingTheDateRangeFilterGoesBackToThisWeek() {
        signUpWithEntries("edsger@example.com")
        val (_, reports) = openReports("edsger@example.com")
        val picked = reports.pickRange(MONDAY.minusDays(1), MONDAY.plusDays(5))

        reports.dispatch(ReportEvent.RemoveFilterTapped(FilterType.DateRange))
        // picked is the previous report, so comparing by identity separates the reload from it.
        val state = awaitState("the report of this week") {
            it.reportData is Loadable.Loaded && it.reportData !== picked && it.reportsLocalState.dateRange == null
        }

        // The entries are in 2024, so this week holds none of them.
        assertEquals(Duration.ZERO, (state.reportData as Loadable.Loaded).value.totalsReport.totalDuration)
    }

    @Test
    fun barChartHasOneBarADay() {
        signUpWithEntries("barbara@example.com")
        val (_, reports) = openReports("barbara@example.com")

        val data = (reports.pickRange(MONDAY.minusDays(1), MONDAY.plusDays(5)) as Loadable.Loaded).value

        // Sunday to Saturday: the bars are the days, with the pushed entries on Monday to Wednesday.
        assertEquals(listOf(0L, 3600L, 1800L, 900L, 0L, 0L, 0L), data.totalsReport.groups.map { it.total.seconds })
    }

    @Test
    fun switchingTheWorkspaceLoadsItsReport() {
        signUpWithEntries("alan@example.com")
        pushSecondWorkspace("alan@example.com", 1200)
        val (_, reports) = openReports("alan@example.com")
        reports.pickRange(MONDAY.minusDays(1), MONDAY.plusDays(5))
        // The second workspace reaches the app only through sync, so the picker is opened once
        // both have arrived.
        awaitState("both workspaces") { mapAppStateToReportsState(it)!!.workspaces.size == 2 }

        // Opens the workspace picker; the wait below reads its choices from Selection.Selecting.
        reports.dispatch(ReportEvent.SelectWorkspaceButtonTapped)
        val choices = (awaitState("the workspace picker") { it.reportsLocalState.workspaceSelection is Selection.Selecting }
            .reportsLocalState.workspaceSelection as Selection.Selecting).choices
        // The picker opens with the default workspace marked.
        assertEquals(1, choices.count { it.isSelected })
        // Found by the name pushSecondWorkspace gave it.
        val side = choices.single { it.value.name == "Side" }.value
        val before = appState().reportData
        // Pick, then done, as the picker sends them.
        reports.dispatch(ReportEvent.WorkspacePicked(side))
        reports.dispatch(ReportEvent.WorkspacePickerDoneButtonTapped)
        // Also requires the new selected workspace id, so a reload of the old workspace doesn't
        // end the wait.
        val state = awaitState("the other workspace's report") {
            it.reportData !== before && it.reportData is Loadable.Loaded && it.reportsLocalState.selectedWorkspaceId == side.id
        }

        // Done closes the picker again.
        assertEquals(Selection.NotSelecting, state.reportsLocalState.workspaceSelection)
        val data = (state.reportData as Loadable.Loaded).value
        // Only the second workspace's 1200 s entry counts; the first workspace's 6300 s are left
        // out.
        assertEquals(Duration.ofSeconds(1200), data.totalsReport.totalDuration)
        // That entry has no project, so it forms the only segment.
        assertEquals(listOf(Duration.ofSeconds(1200)), data.groupedChartSegments.map { it.trackedTime })
    }

    @Test
    fun projectFilterNarrowsTheTotalAndTheBreakdown() {
        val projectId = signUpWithEntries("frances@example.com")
        val (_, reports) = openReports("frances@example.com")
        val before = reports.pickRange(MONDAY.minusDays(1), MONDAY.plusDays(5))

        // Select the project, then close the projects filter page, as that page sends them; the
        // wait expects a new report after the close.
        reports.dispatch(ReportEvent.OnProjectSelected(Identifier.Remote(projectId)))
        reports.dispatch(ReportEvent.OnFilterSelectionPageClosed(FilterType.Projects))
        val state = awaitState("the filtered report") { it.reportData is Loadable.Loaded && it.reportData !== before }

        val data = (state.reportData as Loadable.Loaded).value
        // 3600 + 1800 s on the project; the 900 s entry without a project is filtered out.
        assertEquals(Duration.ofSeconds(5400), data.totalsReport.totalDuration)
        assertEquals(listOf(projectId.value), data.groupedChartSegments.map { it.rawId })
    }

    @Test
    fun sharingDownloadsTheReportAsAPdf() {
        signUpWithEntries("hedy@example.com")
        val (_, reports) = openReports("hedy@example.com")
        reports.pickRange(MONDAY.minusDays(1), MONDAY.plusDays(5))

        // Starts building the report file; reportGenerationStatus ends up Loaded with the file, or
        // Error.
        reports.dispatch(ReportEvent.ReportSharingTapped)
        val status = awaitState("the report file") {
            it.reportsLocalState.reportGenerationStatus.let { s -> s is Loadable.Loaded || s is Loadable.Error }
        }.reportsLocalState.reportGenerationStatus

        val file = (status as Loadable.Loaded).value
        // The name carries the first and last day of the picked Sunday-to-Saturday range.
        assertEquals("Acme_Timer_summary_report_2024-03-03_2024-03-09.pdf", file.name)
        // Decoded as text only to look for the %PDF header and the total string.
        val text = file.readBytes().decodeToString()
        assertTrue(text.startsWith("%PDF"))
        assertTrue("1:45:00 in the report", "1:45:00" in text)

        // Once the result is marked handled, the status must return to Uninitialized.
        reports.dispatch(ReportEvent.ReportGenerationResultHandled)
        awaitState("the handled report") { it.reportsLocalState.reportGenerationStatus == Loadable.Uninitialized }
    }

    @Test
    fun unreachableServerShowsTheScreensErrorState() {
        signUpWithEntries("linus@example.com")
        val (fragment, reports) = openReports("linus@example.com")
        // Kept because ApiHost.url names this port; finally restarts the server on it.
        val port = server.port()
        // Stopped after the first report has loaded, so only the picked range's load meets the
        // stopped server.
        server.stop()
        try {
            val report = reports.pickRange(MONDAY.minusDays(1), MONDAY.plusDays(5))

            assertTrue("report was $report", report is Loadable.Error)
            val error = fragment.screen().filterIsInstance<ReportState.Error>().single()
            // The screen's error row must carry the reports module's no-internet message.
            assertEquals(app.getString(R.string.no_internet_reports_message), error.errorMessage)
        } finally {
            // Reassigns the companion's server, so later tests and stopServer use the restarted
            // one.
            server = ApiServer.start(port)
        }
    }
}
