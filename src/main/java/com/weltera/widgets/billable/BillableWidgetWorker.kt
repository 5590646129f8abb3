/*
 * Refreshes a home-screen widget's billable totals in the background, then redraws the widgets.
 * doWork reads the requested ReportPeriod and checks the token. It then calls refreshWidgetTotals
 * on the IO dispatcher, which fetches totals for five fixed date ranges and writes a
 * BillableWidgetState into the shared Preferences DataStore that the widgets read. Any exception
 * is routed to showUpdateResult, which sets an error flag in that DataStore and picks the Result
 * that WorkManager receives.
 */
package com.weltera.widgets.billable

import app.reports2.formatValidAmounts
import android.content.Context
import android.widget.Toast
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.TokenValidityChecker
import com.weltera.api.exceptions.InvalidTokenException
import app.util.CurrencyFormatter
import app.sync.dateRangeFor
import com.weltera.komposable.scope.DispatcherProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.error.ReportsApi
import reporting.DateRangeShortcut
import app.reports.ReportAssembler
import com.weltera.repository.WidgetRepository
import com.weltera.repository.interfaces.SettingsRepository
import com.weltera.repository.interfaces.UserRepository
import time.TimeService
import timber.log.Timber
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.widgets.BillableWidgetState
import app.widget3.GlanceWidgetUpdater
import app.widget3.ReportPeriod

/**
 * Assisted-injected worker. WorkManager supplies context and parameters, and everything else comes
 * from the graph.
 */
class BillableWidgetWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    private val dispatcherProvider: DispatcherProvider,
    private val timeService: TimeService,
    private val dataStore: DataStore<Preferences>,
    private val reportsApiClient: ReportsApi,
    private val userRepository: UserRepository,
    private val settingsRepository: SettingsRepository,
    private val widgetRepository: WidgetRepository,
    private val currencyFormatter: CurrencyFormatter,
    private val reportAssemblerFactory: ReportAssembler.ReportAssemblerDependencies,
    private val tokenValidityChecker: TokenValidityChecker
) : CoroutineWorker(context, parameters) {

    /**
     * The period is decoded outside the try block, so it is known before any failure handling
     * needs it.
     */
    override suspend fun doWork(): Result {
        // A missing period is stored as -1 and falls back to the periodic run
        val reportPeriod: ReportPeriod = inputData
            .getInt(ReportPeriod::class.java.name, -1)
            .takeIf { it != -1 }
            ?.let { ordinal ->
                ReportPeriod::class.java.enumConstants?.get(ordinal)
            } ?: ReportPeriod.Periodic
        // Both the refresh and the failure path run on the IO dispatcher. The block's value is the
        // Result, from either branch.
        val result = withContext(dispatcherProvider.io) {
            try {
                // Throwing here sends an invalid token down the same catch path as a network
                // failure.
                if (!tokenValidityChecker.isValid()) {
                    throw InvalidTokenException()
                }
                // This call can return early without writing anything, for example when there is
                // no user, no workspace or no pro workspace, and the run still ends in success.
                refreshWidgetTotals()

                // Redraws only after the DataStore write, so the widgets read fresh values.
                GlanceWidgetUpdater.updateWidgets(applicationContext)
                Result.success()
            } catch (e: Exception) {
                Timber.tag(TAG).e(e)
                // The error flag is written before the Result is chosen, so every failed run marks
                // the widget.
                showUpdateResult(reportPeriod)
            }
        }

        // The Result from showUpdateResult is returned, so the retry or failure chosen there
        // reaches WorkManager.
        return result
    }

    /**
     * Sets HAS_ERROR_KEY and redraws so the widget can show the failure, then maps the period to a
     * Result.
     */
    private suspend fun showUpdateResult(reportPeriod: ReportPeriod): Result {
        dataStore.updateData { preferences ->
            preferences.toMutablePreferences().apply {
                this[BillableWidgetState.HAS_ERROR_KEY] = true
            }
        }
        GlanceWidgetUpdater.updateWidgets(applicationContext)
        // Scheduled runs (Initial, Periodic) ask for a retry. A manual refresh fails at once,
        // since the user is told directly.
        return when (reportPeriod) {
            ReportPeriod.Initial -> Result.retry()
            ReportPeriod.Periodic -> Result.retry()
            ReportPeriod.Manual -> {
                // Show it only when called manually
                Result.failure().also {
                    // A Toast needs the main thread, and the caller is on the IO dispatcher.
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            applicationContext,
                            R.string.manual_widget_refresh_failure,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Each missing prerequisite ends the refresh quietly, leaving the stored state unchanged.
     */
    private suspend fun refreshWidgetTotals() {
        val user = userRepository.get() ?: return
        val userWorkspaceId = user.defaultWorkspaceId ?: return
        // first() suspends until the flow emits its first value.
        val hasProWorkspace = widgetRepository.hasProWorkspaceFlow().first()
        if (!hasProWorkspace) return
        val serverWorkspaceId = widgetRepository.getServerWorkspaceId(userWorkspaceId)
        val report = settingsRepository.loadUserPreferences().firstOrNull() ?: return

        val reportAssembler = ReportAssembler(
            reportAssemblerFactory.reportsApiClient,
            serverWorkspaceId,
            emptyMap(),
            emptyMap(),
            reportAssemblerFactory.assets
        )

        // The order of this list sets the indices used below: 0 today, 1 yesterday, 2 this week, 3
        // last week, 4 this month. Reordering it would put totals in the wrong fields.
        val ranges =
            listOf(
                DateRangeShortcut.Today,
                DateRangeShortcut.Yesterday,
                DateRangeShortcut.ThisWeek,
                DateRangeShortcut.LastWeek,
                DateRangeShortcut.ThisMonth
            ).map { shortcut ->
                shortcut.dateRangeFor(
                    timeService = timeService,
                    firstDayOfWeek = report.firstDayOfTheWeek
                )
            }

        // The requests run one after another. Any thrown error aborts the whole refresh before the
        // DataStore write.
        val responses = ranges.map { range ->
            reportsApiClient.fetchTotals(
                userIds = listOf(user.id),
                userGroupIds = emptyList(),
                projectIds = emptyList(),
                clientIds = emptyList(),
                billable = null,
                workspaceId = serverWorkspaceId,
                startDate = range.start,
                endDate = range.end!!,
            )
        }

        // Each raw response becomes a totals object holding durations and per-currency amounts.
        val totals = responses.map { response -> ReportAssembler.buildTotals(response) }

        val amounts = totals.map { total ->
            total.amounts.formatValidAmounts(
                currencyFormatter
            )
        }

        // totalBillable takes only today's duration. Each amount is turned into "amount currency",
        // so amount "12.50" with currency "USD" gives "12.50 USD", and identical strings collapse
        // in the set.
        val billAbles = BillableWidgetState(
            totalBillable = totals[0].billableDuration,
            todayAmounts = amounts[0].map {
                "${it.amount} ${it.currency}"
            }.toSet(),
            yesterdayAmounts = amounts[1].map {
                "${it.amount} ${it.currency}"
            }.toSet(),
            thisWeekAmounts = amounts[2].map {
                "${it.amount} ${it.currency}"
            }.toSet(),
            lastWeekAmounts = amounts[3].map {
                "${it.amount} ${it.currency}"
            }.toSet(),
            thisMonthAmounts = amounts[4].map {
                "${it.amount} ${it.currency}"
            }.toSet(),

            userId = userWorkspaceId
        )
        // All fields are written in a single update, so a reader never sees a partly refreshed
        // state.
        dataStore.updateData { preferences ->
            preferences.toMutablePreferences().apply {
                billAbles.writeTo(this)
            }
        }
    }

    companion object {
        private const val TAG = "BillableWidgetWorker"
    }
}
