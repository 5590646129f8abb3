/*
 * Picks one of TimerWidget's four layouts by matching the size being composed against its four
 * responsive sizes, and feeds it the matching fields of the tracked-time stats. The small size
 * gets today only, the medium size adds today's comparison with the week, and the two taller sizes
 * add week and then month charts.
 */
package app.reports.charts

import androidx.compose.runtime.Composable
import androidx.glance.LocalSize
import model.TrackedTimeStats

internal class WidgetStateContent(
    val state: TrackedTimeStats,
    val owner: TimerWidget,
) {

    @Composable
    operator fun invoke() {
        // Exact equality works because responsive mode composes once per declared size and
        // LocalSize holds that very DpSize; any other size matches no branch, and this statement
        // draws nothing.
        when (LocalSize.current) {
            TimerWidget.sizeSmall -> {
                owner.renderSingleTimes(
                    list = state.todayChartData,
                    duration = state.today,
                )
            }

            TimerWidget.sizeMedium -> {
                owner.renderCompactTimes(
                    list = state.todayChartData,
                    today = state.today,
                    yesterday = state.yesterday,
                    thisWeek = state.thisWeek,
                    lastWeek = state.lastWeek,
                )
            }

            TimerWidget.sizeLarge -> {
                owner.renderMediumTimes(
                    list1 = state.todayChartData,
                    today = state.today,
                    yesterday = state.yesterday,
                    list2 = state.thisWeekChartData,
                    thisWeek = state.thisWeek,
                    lastWeek = state.lastWeek,
                )
            }

            TimerWidget.sizeExtraLarge -> {
                owner.renderLargeTimes(
                    list1 = state.todayChartData,
                    today = state.today,
                    yesterday = state.yesterday,
                    list2 = state.thisWeekChartData,
                    thisWeek = state.thisWeek,
                    lastWeek = state.lastWeek,
                    list3 = state.thisMonthChartData,
                    thisMonth = state.thisMonth,
                    lastMonth = state.lastMonth,
                )
            }
        }
    }
}
