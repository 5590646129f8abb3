/*
 * Turns a ReportsState into the ordered list of ReportState items to display, choosing the items
 * by the load state of the report data. While data is uninitialized or loading, the list holds
 * fixed placeholders. An error gives the filter row and a message. Loaded data gives, in order,
 * filters, an optional invite row, totals, the billable share, amounts, a bar chart, a donut chart
 * with its legend rows and the advanced-reports row. buildFilters is shared by the error and
 * loaded paths, and both error texts are read from resources once, when the selector is created.
 */
package app.reports2

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import loadable.Executable
import loadable.Loadable
import app.shortcuts.displayName
import app.sync.dateRangeFor
import app.timeentry2.AnalyticsEvent
import app.timeentry2.WorkspaceFeature
import app.timeentry2.Organization
import app.timeentry2.colors
import app.util.CurrencyFormatter
import com.weltera.common.feature.formatting.DurationFormatter
import app.util.formatDateTime
import app.util.toFractionalHours
import com.weltera.api.exceptions.OfflineException
import com.weltera.models.extensions.isPro
import reporting.Bar
import reporting.BarChartInfo
import reporting.BarChartYLabels
import reporting.BillableData
import reporting.DateRangeShortcut
import reporting.DonutChartLegendInfo
import reporting.DonutSlice
import com.weltera.models.reports.Resolution
import time.TimeService
import java.time.Duration
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.ceil

class ReportsSelector @Inject constructor(
    @ApplicationContext val context: Context,
    val durationFormatter: DurationFormatter,
    val currencyFormatter: CurrencyFormatter,
    val timeService: TimeService
) : Executable<ReportsState, List<ReportState>> {
    /**
     * Resolved once at construction, so every execute call reuses these same two texts.
     */
    private val offlineErrorMessage = context.getString(R.string.no_internet_reports_message)
    private val errorMessage = context.getString(R.string.no_reports_to_show)

    /**
     * Date range, team, projects and clients are always added, in that order. A billable filter is
     * appended last, and only when the active workspace has the BillableRates feature.
     */
    private fun buildFilters(state: ReportsState): ReportState.Filters {
        val datePickerDateRangeSelection = state.localState.datePickerDateRangeSelection
        val firstDayOfTheWeek = state.preferences.firstDayOfTheWeek
    
        val dateRange =
            state.localState.resolveDateRange(timeService, firstDayOfTheWeek)
    
        val formatter = DateTimeFormatter.ofPattern(state.preferences.dateFormat.fullFormatPattern)
        // Picks the first shortcut whose computed range equals the resolved range, so a custom
        // range that matches a shortcut is labelled by that shortcut's name. It is null when no
        // shortcut matches.
        val notNullDatePickerDateRangeSelection = DateRangeShortcut.entries.firstOrNull {
            it.dateRangeFor(timeService, firstDayOfTheWeek) == dateRange
        }
    
        val startDate = dateRange.start
        val endDate = dateRange.end
        // A range that matches a shortcut is shown by the shortcut's name
        val datesFormatted = when {
            // An open-ended range shows only its start date and is checked first, so it wins even
            // when a shortcut would also match.
            endDate == null -> formatter.format(startDate)
            notNullDatePickerDateRangeSelection != null ->
                notNullDatePickerDateRangeSelection.displayName(context)
            else -> formatter.format(startDate) + " - " + formatter.format(endDate)
        }
    
        // The date filter is always marked selected, because a range is always resolved above.
        val isDateRangeSet = true
        val isTeamSelected = state.localState.selectedMembers.isNotEmpty()
        val isProjectsSelected = state.localState.selectedProjects.isNotEmpty()
        val isClientsSelected = state.localState.selectedClients.isNotEmpty()
        // Null when the workspace key has no entry, and then the billable filter is left out.
        val activePlan = state.workspaces[state.workspaceKey()]
    
        val filtersList = mutableListOf<FilterSelection>()
    
        filtersList += FilterSelection(
            label = datesFormatted,
            isSelected = isDateRangeSet,
            type = FilterType.DateRange
        )
        filtersList += FilterSelection(
            label = context.getString(R.string.team),
            isSelected = isTeamSelected,
            type = FilterType.Team
        )
        filtersList += FilterSelection(
            label = context.getString(R.string.projects),
            isSelected = isProjectsSelected,
            type = FilterType.Projects
        )
        filtersList += FilterSelection(
            label = context.getString(R.string.clients),
            isSelected = isClientsSelected,
            type = FilterType.Clients
        )
        if (activePlan?.features?.contains(WorkspaceFeature.BillableRates) == true) {
            // billable is a tri-state flag. Null and true both show the billable label, and false
            // shows non-billable. The filter counts as selected only when the flag is not null.
            val text = if (state.localState.billable != false)
                context.getString(R.string.billable)
            else
                context.getString(R.string.nonBillable)

            filtersList += FilterSelection(
                label = text,
                isSelected = state.localState.billable != null,
                type = FilterType.Billable
            )
        }
    
        return ReportState.Filters(filtersList)
    }

    override suspend fun execute(state: ReportsState) =
        when (state.reportData) {
            is Loadable.Uninitialized, is Loadable.Loading -> {
                // Nine placeholders in a fixed order, three of them legend rows, followed by the
                // advanced-reports row with false.
                listOf(
                    LoadingItem.DatePicker,
                    LoadingItem.Total,
                    LoadingItem.Billable,
                    LoadingItem.Amounts,
                    LoadingItem.BarChart,
                    LoadingItem.DonutChart,
                    LoadingItem.DonutChartLegend,
                    LoadingItem.DonutChartLegend,
                    LoadingItem.DonutChartLegend
                )
                    .map { ReportState.Loading(it) }
                    .plus(ReportState.AdvancedReportsOnWeb(false))
            }
            is Loadable.Error -> {
                listOf(
                    buildFilters(state),
                    ReportState.Error(
                        if (state.reportData.exception is OfflineException) {
                            offlineErrorMessage
                        } else {
                            errorMessage
                        }
                    )
                )
            }
            is Loadable.Loaded -> {
                // A sequence lets each row be yielded in display order, and the rows are collected
                // into a list at the end.
                sequence {
                    yield(buildFilters(state))
    
                    val reportData = state.reportData.value
                    val preferences = state.preferences
                    val localState = state.localState
                    val activePlan = state.workspaces[state.workspaceKey()]
                    val workspaceOrganization = state.organizations[activePlan?.organizationId]
                    // The invite row appears only when the invite hint is pending, the workspace's
                    // organization is known, the user may manage users and the organization is
                    // within its free limit.
                    if (AnalyticsEvent.InviteBannerEvent in state.onboardingHints && workspaceOrganization != null) {
                        if (Organization.OrganizationPermission.ManageUsers in workspaceOrganization.permissions
                            && workspaceOrganization.isWithinFreeLimit) {
                            yield(ReportState.InviteOthers)
                        }
                    }
                    // True only for a known workspace that is not pro, and false when no workspace
                    // is found.
                    val advancedReports = ReportState.AdvancedReportsOnWeb(activePlan != null && !activePlan.isPro())
    
                    val totalsReport = reportData.totalsReport
    
                    val total = totalsReport.totalDuration
    
                    val durationFormat = preferences.durationFormat
                    // A zero total skips the billable share, amounts and both charts. The list
                    // ends with a fixed zero label, the empty row and the advanced-reports row.
                    if (total == Duration.ZERO) {
                        yield(ReportState.Total("00:00:00"))
                        yield(ReportState.Empty)
                        yield(advancedReports)
                 
                    } else {
                        yield(ReportState.Total(durationFormatter.format(total, durationFormat, false)))
    
                        // The billable duration is shown unless the billable filter is explicitly
                        // false, the same tri-state rule the filter label uses.
                        if (localState.billable != false) {
                            val display = durationFormatter.format(totalsReport.billableDuration, durationFormat, false)
                            yield(ReportState.Billable(BillableData(display, totalsReport.billablePercentage)))
                        }
    
                        val amounts = totalsReport.amounts.formatValidAmounts(currencyFormatter)
                        if (amounts.isNotEmpty()) {
                            yield(ReportState.Amounts(amounts))
                        }
    
                        // Generate Group charts - Bar chart
                        val groups = totalsReport.groups
                        // The largest group total sets the chart scale, and maxOf needs at least
                        // one group here.
                        val groupTotal = groups.maxOf { it.total }
                        val maxHours = groupTotal.toFractionalHours()
    
                        // Bars are scaled so that the largest group has totalValue 1. For example,
                        // with a 4h peak, a 2h group with 1h billable gets totalValue 0.5 and
                        // filledValue 0.25.
                        val bars = groups.map {
                            Bar(
                                filledValue = it.billable.toFractionalHours() / maxHours.toDouble(),
                                totalValue = it.total.toFractionalHours() / maxHours.toDouble()
                            )
                        }
    
                        val resolveDateRange = localState.resolveDateRange(timeService, preferences.firstDayOfTheWeek)
                        val firstDateInRange = resolveDateRange.start
                        // A range with no end uses its start date for the end label.
                        val endDate = resolveDateRange.end ?: firstDateInRange
    
                        val formatter = DateTimeFormatter.ofPattern(preferences.dateFormat.dayMonthFormatPattern)
                        // Daily data with at most seven groups gets one label per group: a date
                        // counted from the range start plus its narrow weekday name. Otherwise
                        // only the first and last dates are shown, or just the first when there is
                        // a single group.
                        val xLabels = if (totalsReport.resolution == Resolution.Day && groups.size <= 7) {
                            (0 until groups.size).map {
                                val date = firstDateInRange.plusDays(it.toLong())
                                "${formatDateTime(date, formatter)}\n${date.dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.getDefault())}"
                            }
                        } else {
                            listOf(
                                formatDateTime(firstDateInRange, formatter),
                                *(if (groups.size == 1) emptyArray() else arrayOf(formatDateTime(endDate, formatter)))
                            )
                        }
    
                        val durationFormatTypeAndMaxGraphY = when {
                            // The axis top is the peak rounded up to an even count of the chosen
                            // unit. A 4.3h peak rounds to 5 and then to 6 hours. A 150 s peak has
                            // toMinutes 2, rounds to 3 minutes and then to 4. A 90 s peak has
                            // toMinutes 1, which is not over 1, so it falls to seconds and stays
                            // at 90 s.
                            maxHours > 1f -> Pair(ChronoUnit.HOURS, ceil(maxHours).toLong().let { Duration.ofHours(it + (it % 2)) })
                            groupTotal.toMinutes() > 1 -> Pair(ChronoUnit.MINUTES, ceil(groupTotal.seconds.toFloat() / 60).toLong()
                                .let { Duration.ofMinutes(it + (it % 2)) })
                            else -> Pair(ChronoUnit.SECONDS, groupTotal.seconds.let { Duration.ofSeconds(it + (it % 2)) })
                        }
                        val durationFormatType = durationFormatTypeAndMaxGraphY.first
                        val maxGraphY = durationFormatTypeAndMaxGraphY.second
    
                        // This is the share of the axis that the tallest bar fills. For example, a
                        // 4.3h peak on a 6h axis gives about 0.72.
                        val maxYRatio = (groupTotal.seconds.toDouble() / maxGraphY.seconds.toDouble()).toFloat()
                        // Labels sit at the top, at half and at zero of the axis, all in the unit
                        // chosen above.
                        val yLabels = BarChartYLabels(
                            top = durationFormatter.formatInUnit(maxGraphY, durationFormatType),
                            middle = durationFormatter.formatInUnit(maxGraphY.dividedBy(2), durationFormatType),
                            bottom = durationFormatter.formatInUnit(Duration.ZERO, durationFormatType)
                        )
    
                        yield(ReportState.BarChart(BarChartInfo(bars, xLabels, yLabels, maxYRatio)))
    
                        // Generate Groups charts - Pie chart
                        val donutChartResult = reportData.groupedChartSegments
                        val donutList = mutableListOf<DonutSlice>()
                        val donutLegendList = mutableListOf<ReportState.DonutChartLegend>()
                        var segmentAngle = 0f
                        // Slices are laid end to end. Each slice starts where the previous one's
                        // sweep ended, at 3.6 degrees per percent, so 100 percent spans 360
                        // degrees.
                        donutChartResult.forEachIndexed { index, entity ->
                            val finalColor = entity.color ?: colors.let { it[index % it.size] }
    
                            donutList += DonutSlice(
                                label = entity.primaryName,
                                color = finalColor,
                                percentage = entity.percentage,
                                startAngle = segmentAngle,
                                sweepAngle = 3.6f * entity.percentage
                            )
                            // Shows the percentage with two decimals using the default locale, so
                            // 12.5 becomes 12.50% in an English locale.
                            val percentsText = "%.2f%%".format(entity.percentage)
                            val duration = durationFormatter.format(entity.trackedTime, durationFormat, false)
                            donutLegendList += ReportState.DonutChartLegend(
                                DonutChartLegendInfo(entity.primaryName, finalColor, percentsText, duration)
                            )
                            segmentAngle += (3.6f * entity.percentage)
                        }
                        // The donut row comes before all legend rows, which keep segment order,
                        // and the advanced-reports row closes the list.
                        yield(
                            ReportState.DonutChart(donutList, localState.groupSelectionEntity, true)
                        )
    
                        yieldAll(donutLegendList)
                        yield(advancedReports)
                    }
                }.toList()
            }
        }
}
