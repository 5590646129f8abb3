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
import app.reports.SearchProjectsReference
import app.sync.DateRangeCalculator
import app.sync.api.ReportRepository
import app.sync.api.TemplateRepository
import app.timeentry2.ProjectColors
import app.widget3.GlanceWidgetUpdater
import app.widget3.ReportPeriod
import app.widgets.reports.ReportsWidgetStateProvider
import com.weltera.api.exceptions.InvalidTokenException
import com.weltera.common.feature.formatting.DurationFormatter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import reporting.DateRangeShortcut
import reporting.DonutChartLegendInfo
import reporting.DonutSlice
import repository.WidgetRepository
import search.SearchType
import settings.AppSettings
import time.TimeService
import timber.log.Timber

public class ReportsSummaryWidgetWorker(
    context: Context,
    parameters: WorkerParameters,
    private val dispatcherProvider: DispatcherProvider,
    private val timeService: TimeService,
    private val dataStore: DataStore<AppSettings>,
    private val reportsApiClient: ReportsApi,
    private val userRepository: TemplateRepository,
    private val settingsRepository: ReportRepository,
    private val widgetRepository: WidgetRepository,
    private val durationFormatter: DurationFormatter,
    reportsWidgetStateProvider: ReportsWidgetStateProvider,
    private val reportAssemblerFactory: ReportAssembler.ReportAssemblerDependencies,
    private val tokenValidityChecker: TokenValidityChecker,
) : CoroutineWorker(context, parameters) {

    /**
     * Every path ends in Result.success(), so the retry or failure chosen by handleFailure is
     * discarded and WorkManager never reschedules this run.
     */
    public override suspend fun doWork(): ListenableWorker.Result {
        val workTypeString =
            inputData.getInt(ReportPeriod::class.java.getName(), -1)
        // A missing input (-1) means Periodic. Any other value is used as an ordinal into
        // ReportPeriod's constants, so it must stay within their range.
        val workType = workTypeString.takeIf { it != -1 }?.let { ReportPeriod::class.java.enumConstants?.get(it) } ?: ReportPeriod.Periodic

        // All network and DataStore work runs on the io dispatcher. Every exception, including the
        // invalid-token one, goes through one failure path.
        withContext(dispatcherProvider.io) {
            try {
                // Checking the token before fetching avoids a network call that could only fail,
                // and it still marks the widget as errored.
                if (!tokenValidityChecker.isValid()) {
                    throw InvalidTokenException()
                }
                fetchReportsData()
                GlanceWidgetUpdater.update(this@ReportsSummaryWidgetWorker.getApplicationContext())
            } catch (e: Exception) {
                Timber.tag("ReportsSummaryWidgetWorker")
                Timber.e(e)
                handleFailure(workType)
            }
        }
        return Result.success()
    }

    private suspend fun handleFailure(workType: ReportPeriod): ListenableWorker.Result {
        // The error flag is stored before the redraw so the widget draws its error state. A later
        // successful fetch clears the flag again.
        dataStore.updateData { settings -> settings.copy(hasError = true) }
        GlanceWidgetUpdater.update(getApplicationContext())
        return when (workType) {
            ReportPeriod.Periodic, ReportPeriod.Immediate -> Result.retry()
            ReportPeriod.Manual -> {
                // Only a refresh requested by the user reports the failure on screen
                Toast.makeText(getApplicationContext(), 2132017569, Toast.LENGTH_SHORT).show()
                Result.failure()
            }
        }
    }

    private suspend fun fetchReportsData() {
        // With no user, no default workspace, no pro workspace or no report settings, the method
        // returns without touching stored content or the error flag.
        val currentUser = userRepository.fetchTemplates() ?: return
        val defaultServerWorkspaceId = currentUser.defaultWorkspaceId ?: return
        val hasProWorkspace = widgetRepository.hasProWorkspaceFlow().first()
        if (!hasProWorkspace) {
            return
        }
        val widgetServerWorkspaceId = widgetRepository.getServerWorkspaceId(defaultServerWorkspaceId)
        // The settings supply the first day of the week for the range and the duration format for
        // the legend.
        val settings = settingsRepository.getReportFlow().firstOrNull() ?: return

        val dependencies = reportAssemblerFactory
        // Empty project and tag maps are passed, so segment names and colors come only from the
        // summary response.
        val reportAssembler = ReportAssembler(
            reportsApiClient = dependencies.reportsApiClient,
            serverWorkspaceId = widgetServerWorkspaceId,
            projects = emptyMap(),
            tags = emptyMap(),
            assets = dependencies.assets,
        )
        val range =
            DateRangeCalculator.calculateRange(
                dateRangeShortcut = DateRangeShortcut.ThisWeek,
                timeService = timeService,
                firstDayOfTheWeek = settings.firstDayOfTheWeek,
            )
        // Only the current user's own entries are summarised, grouped by project, for this week.
        val teams = listOf(currentUser.userId)
        val response = reportsApiClient.fetchTimeEntriesSummary(
            teams = teams,
            clients = emptyList(),
            projects = emptyList(),
            tags = emptyList(),
            billable = null,
            workspaces = widgetServerWorkspaceId,
            startDate = range.start,
            endDate = range.end,
            groupType = SearchType.Project,
        )
        val segments =
            reportAssembler.assembleGroupedSummaryReport(
                response = response,
                clientIdWrapper = ClientIdWrapper,
                reference = SearchProjectsReference(reportAssembler),
                projectSegmentMapper = ProjectSegmentMapper(reportAssembler),
            )

        val pieCharts = ArrayList<DonutSlice>()
        val donutChartsLegends = ArrayList<DonutChartLegendInfo>()
        var startAngle = 0f
        segments.forEachIndexed { index, segment ->
            val sweepAngle = 3.6f * segment.percentage
            // Segments without a color cycle through the palette by position. With a palette of
            // 12, index 13 takes color 1.
            val color = segment.color ?: ProjectColors.colors[index % ProjectColors.colors.size]
            pieCharts.add(
                DonutSlice(
                    name = segment.primaryName,
                    color = color,
                    value = segment.percentage,
                    startAngle = startAngle,
                    sweepAngle = sweepAngle,
                ),
            )

            donutChartsLegends.add(
                DonutChartLegendInfo(
                    title = segment.primaryName,
                    color = color,
                    percentage = "%.2f%%".format(segment.percentage),
                    duration = durationFormatter.format(
                        duration = segment.trackedTime,
                        durationFormat = settings.durationFormat,
                        isEditing = false,
                    ),
                ),
            )
            startAngle += sweepAngle
        }
        // The default workspace id is stored rather than the widget-specific one that was used for
        // the request.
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
