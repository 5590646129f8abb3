package reports.ui

import androidx.compose.runtime.Composable

/**
 * Holds an error message and a send-reports receiver, and on invocation renders them as composable
 * content through showErrorMessage.
 */
internal class ErrorMessageLambda(
    private val errorMessage: String,
    private val onSendReports: ReportReceiverReference
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        reports.ui.showErrorMessage(errorMessage, onSendReports)
    }
}
