/*
 * Refreshes the reports summary widget from a background job. On the IO dispatcher it checks the
 * API token, then fetches this week's tracked time for the current user grouped by client. It
 * turns each project segment into a donut slice and a legend row, and writes both into the
 * AppSettings DataStore before asking Glance to redraw. Any exception sets hasError in that same
 * store and triggers a redraw; periodic and initial runs then retry, while manual runs show a
 * toast and fail. When the user, default workspace, pro workspace or preferences are missing,
 * nothing is written and the run still succeeds.
 */
package com.weltera.widgets.reports

import android.content.Context
import android.widget.Toast
import androidx.datastore.core.DataStore
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import api.error.ReportsApi
import app.api.TokenValidityChecker
import com.weltera.komposable.scope.DispatcherProvider
import app.reports.ClientIdWrapper
import app.reports.ProjectSegmentMapper
import app.reports.ReportAssembler
import app.sync.dateRangeFor
import com.weltera.repository.interfaces.SettingsRepository
import com.weltera.repository.interfaces.UserRepository
import app.timeentry2.colors
import com.weltera.database.dao.ProjectDao
import com.weltera.repository.extensions.toModel
import app.widget3.GlanceWidgetUpdater
import app.widget3.ReportPeriod
import app.widgets.reports.ReportsWidgetStateProvider
import com.weltera.api.exceptions.InvalidTokenException
import com.weltera.common.feature.formatting.DurationFormatter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.DateRangeShortcut
import reporting.DonutChartLegendInfo
import reporting.DonutSlice
import com.weltera.repository.WidgetRepository
import com.weltera.api.models.ReportGroupingOption
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import settings.AppSettings
import settings.copy
import time.TimeService
import timber.log.Timber

/**
 * WorkManager's assisted factory supplies the context and parameters; the other dependencies are
 * injected.
 */
public class ReportsSummaryWidgetWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    private val dispatcherProvider: DispatcherProvider,
    private val timeService: TimeService,
    private val dataStore: DataStore<AppSettings>,
    private val reportsApiClient: ReportsApi,
    private val userRepository: UserRepository,
    private val settingsRepository: SettingsRepository,
    private val widgetRepository: WidgetRepository,
    private val durationFormatter: DurationFormatter,
    reportsWidgetStateProvider: ReportsWidgetStateProvider,
    private val reportAssemblerFactory: ReportAssembler.ReportAssemblerDependencies,
    private val tokenValidityChecker: TokenValidityChecker,
    private val projectDao: ProjectDao,
) : CoroutineWorker(context, parameters) {

    /**
     * A failed run returns the retry or failure chosen by handleFailure, so WorkManager can
     * reschedule it.
     */
    public override suspend fun doWork(): ListenableWorker.Result {
        // The run kind arrives as an enum ordinal stored under the ReportPeriod class name, and -1
        // stands for a missing key.
        val workTypeString =
            inputData.getInt(ReportPeriod::class.java.getName(), -1)
        // A missing key gives -1, which falls back to Periodic; a value of 1 selects the second
        // declared ReportPeriod constant.
        val workType = workTypeString.takeIf { it != -1 }?.let { ReportPeriod::class.java.enumConstants?.get(it) } ?: ReportPeriod.Periodic

        // The check, the fetch, the redraw and the failure handling all run on the IO dispatcher,
        // and the try/catch value becomes the worker's result.
        val result = withContext(dispatcherProvider.io) {
            try {
                // Throwing here sends an invalid token down the same failure path as a network or
                // parsing error.
                if (!tokenValidityChecker.isValid()) {
                    throw InvalidTokenException()
                }
                fetchReportsData()
                // The redraw comes after fetchReportsData has finished writing, so the widget
                // reads the new slices.
                GlanceWidgetUpdater.update(this@ReportsSummaryWidgetWorker.getApplicationContext())
                Result.success()
            } catch (e: Exception) {
                Timber.tag("ReportsSummaryWidgetWorker")
                Timber.e(e)
                handleFailure(workType)
            }
        }
        return result
    }

    private suspend fun handleFailure(workType: ReportPeriod): ListenableWorker.Result {
        // The error flag is stored before the redraw so the widget can show the failure state.
        dataStore.updateData { settings -> settings.copy(hasError = true) }
        GlanceWidgetUpdater.update(getApplicationContext())
        return when (workType) {
            ReportPeriod.Periodic, ReportPeriod.Initial -> Result.retry()
            ReportPeriod.Manual -> {
                // Only a refresh requested by the user reports the failure on screen
                withContext(Dispatchers.Main) {
                    Toast.makeText(getApplicationContext(), 2132017569, Toast.LENGTH_SHORT).show()
                }
                Result.failure()
            }
        }
    }

    /**
     * Returns without touching the store when there is no user, default workspace, pro workspace
     * or preferences.
     */
    private suspend fun fetchReportsData() {
        val currentUser = userRepository.get() ?: return
        val defaultServerWorkspaceId = currentUser.defaultWorkspaceId ?: return
        val hasProWorkspace = widgetRepository.hasProWorkspaceFlow().first()
        if (!hasProWorkspace) {
            return
        }
        // The API calls use this widget workspace id, but the store keeps
        // defaultServerWorkspaceId.
        val widgetServerWorkspaceId = widgetRepository.getServerWorkspaceId(defaultServerWorkspaceId)
        val settings = settingsRepository.loadUserPreferences().firstOrNull() ?: return

        val dependencies = reportAssemblerFactory
        // Empty project and client maps are passed: segment names and colors come from the synced
        // projects the search below finds for the summary's ids.
        val reportAssembler = ReportAssembler(
            reportsApiClient = dependencies.reportsApiClient,
            serverWorkspaceId = widgetServerWorkspaceId,
            projects = emptyMap(),
            clients = emptyMap(),
            assets = dependencies.assets,
        )
        // The week starts on the user's chosen first day; the !! on range.end means a missing end
        // throws and ends in handleFailure.
        val range =
            DateRangeShortcut.ThisWeek.dateRangeFor(
                timeService = timeService,
                firstDayOfWeek = settings.firstDayOfTheWeek,
            )
        // The summary covers only the current user's own entries.
        val teams = listOf(currentUser.id)
        val response = reportsApiClient.fetchTimeEntriesSummary(
            userIds = teams,
            userGroupIds = emptyList(),
            projectIds = emptyList(),
            clientIds = emptyList(),
            billable = null,
            workspaceId = widgetServerWorkspaceId,
            startDate = range.start,
            endDate = range.end!!,
            // Grouped by client, the summary's sub-groups are the projects, which the assembler reads.
            grouping = ReportGroupingOption.Client,
        )
        val segments =
            reportAssembler.assembleGroupedSummaryReport(
                summary = response,
                toId = ClientIdWrapper,
                // The summary names projects by their server ids: the synced projects give their names and colours.
                search = { _, ids -> projectDao.getAllByServerIds(ids).map { it.toModel() } },
                toSegment = ProjectSegmentMapper(dependencies.assets, emptyMap()),
            )

        val pieCharts = ArrayList<DonutSlice>()
        val donutChartsLegends = ArrayList<DonutChartLegendInfo>()
        var startAngle = 0f
        segments.forEachIndexed { index, segment ->
            val sweepAngle = 3.6f * segment.percentage
            // Segments without a colour cycle through the palette by index; with 5 palette
            // colours, index 6 takes colors[1].
            val color = segment.color ?: colors[index % colors.size]
            pieCharts.add(
                DonutSlice(
                    label = segment.primaryName,
                    color = color,
                    percentage = segment.percentage,
                    startAngle = startAngle,
                    sweepAngle = sweepAngle,
                ),
            )

            donutChartsLegends.add(
                DonutChartLegendInfo(
                    projectName = segment.primaryName,
                    projectColorHex = color,
                    percentage = "%.2f%%".format(segment.percentage),
                    duration = durationFormatter.format(
                        duration = segment.trackedTime,
                        durationFormat = settings.durationFormat,
                        shortTime = false,
                    ),
                ),
            )
            // Slices sit end to end: after a 25% slice, a 50% slice starts at 90° and sweeps 180°.
            startAngle += sweepAngle
        }
        // Content and legends are replaced in one atomic update, which also clears the error flag
        // left by an earlier failed run.
        dataStore.updateData { current ->
            current.copy(
                content = pieCharts,
                donutChartsLegends = donutChartsLegends,
                serverWorkspaceId = defaultServerWorkspaceId,
                hasError = false,
            )
        }
    }
}
