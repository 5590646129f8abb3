/*
 * Adapts the bar chart to a two-argument composable function. Invoking it renders BarChart with
 * the stored modifier, chart data and time range, and ignores both arguments.
 */
package reports.ui

import androidx.compose.ui.Modifier
import reporting.BarChartInfo

class InvitationWrapper(
    private val modifier: Modifier,
    private val info: BarChartInfo,
    private val startTime: Long,
    private val endTime: Long
    ) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        BarChart(modifier, info = info, startTime, endTime)
    }

}
