/*
 * Bundles a set of AnalyticsEvent values, a Loadable output File, a send-reports receiver and a
 * BannerState. When invoked as composable content, it renders ReportsScaffold with all four.
 */
package reports.ui

import androidx.compose.runtime.Composable
import app.timeentry2.AnalyticsEvent
import app.ui2.BannerState
import loadable.Loadable
import java.io.File

internal class ReportScreenLambda(
    private val calendarProvider: Set<AnalyticsEvent>,
    private val outputFile: Loadable<File>,
    private val onSendReports: ReportReceiverReference,
    private val setupDurationUseCase: BannerState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ReportsScaffold(calendarProvider, outputFile, onSendReports, setupDurationUseCase)
    }
}
