/*
 * A click handler that sends DateRangePickerAcceptButtonTapped only when sendReports is true.
 * Otherwise it does nothing.
 */
package reports.ui

import app.reports2.ReportEvent

internal class SendReportsOnClick(
    private val sendReportsAction: (ReportEvent) -> Unit,
    private val sendReports: Boolean
) : Function0<Unit> {
    override fun invoke() {
        if (sendReports) {
            sendReportsAction(ReportEvent.DateRangePickerAcceptButtonTapped)
        }
    }
}
