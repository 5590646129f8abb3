/*
 * Holds tracked-time totals for today, this week and this month, each with chart points. It also
 * holds plain totals, without chart data, for yesterday, last week and last month.
 */
package repository

import java.time.Duration

data class TrackedTimeStats(
    val today: Duration,
    val todayChartData: List<TrackedTimeChartDataPoint>,
    val yesterday: Duration,

    val thisWeek: Duration,
    val thisWeekChartData: List<TrackedTimeChartDataPoint>,
    val lastWeek: Duration,

    val thisMonth: Duration,
    val thisMonthChartData: List<TrackedTimeChartDataPoint>,
    val lastMonth: Duration
)
