/*
 * Reacts to a finished report generation. A loaded file is offered through the share sheet
 * together with a pending analytics intent for ReportFileShared. An error becomes a long snackbar.
 * Both of these cases then notify the caller through onDone; any other Loadable state is ignored,
 * and onDone is not called for it.
 */
package reports.ui

import android.content.Context
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import com.weltera.api.exceptions.BadRequestException
import com.weltera.common.feature.services.analytics.AnalyticsBroadcastReceiver
import java.io.File
import loadable.Loadable
import app.reports2.ReportEvent
import sharing.createShareFileIntent
import sharing.startShareActivity

suspend fun handleReportGenerationResultSuspend(
    reportResult: Loadable<File>,
    context: Context,
    onDone: (ReportEvent) -> Unit,
    snackbarHostState: SnackbarHostState
) {
    when (reportResult) {
        is Loadable.Loaded -> {
            val sharingIntent = createShareFileIntent(context, reportResult.value)
            startShareActivity(
                context,
                sharingIntent,
                AnalyticsBroadcastReceiver.createPendingAnalyticsIntent(
                    context,
                    AnalyticsBroadcastReceiver.Event.ReportFileShared
                )
            )
            onDone(ReportEvent.ReportGenerationResultHandled)
        }

        is Loadable.Error -> {
            // A BadRequestException gets the date-range message, and every other failure gets the
            // generic could-not-fetch message.
            val text =
                if (reportResult.exception is BadRequestException)
                    context.getString(R.string.analytics_date_range_message)
                else context.getString(R.string.reports_could_not_be_fetched)
            // showSnackbar suspends until the snackbar is dismissed or times out, so onDone runs
            // only after that.
            snackbarHostState.showSnackbar(
                message = text,
                actionLabel = null,
                duration = SnackbarDuration.Long
            )
            onDone(ReportEvent.ReportGenerationResultHandled)
        }

        else -> Unit
    }
}
