/*
 * Provides three composable slot bodies for the reports widget: an empty state chosen by widget
 * size, a paid content notice, and a refresh entry that carries a broadcast action.
 */
package app.widgets.reports

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.appwidget.action.actionSendBroadcast
import com.weltera.widgets.notifications.WidgetsEventsBroadcastReceiver
import app.ui.notice.RenderEmptyState
import app.ui.notice.PaidContentNotice.showPaidContent
import app.ui.notice.showProjectScreen
import com.weltera.app.R

object ReportsWidgetComposables {

    /**
     * The when has no else branch, so a size that matches none of the three constants draws
     * nothing; only the small size passes true.
     */
    val statusContent: @Composable () -> Unit = {
        when (LocalSize.current) {
            ReportsSummaryWidget.SMALL_SIZE -> RenderEmptyState(true)
            ReportsSummaryWidget.MEDIUM_SIZE, ReportsSummaryWidget.LARGE_SIZE -> RenderEmptyState(false)
        }
    }

    val messageContent: @Composable () -> Unit = {
        showPaidContent(LocalContext.current.getString(R.string.paid_content_notice))
    }

    val refreshButtonContent: @Composable () -> Unit = {
        val context = LocalContext.current
        showProjectScreen(
            projectName = context.getString(R.string.refresh_reports),
            metadataHandler = actionSendBroadcast(
                intent = Intent(context, WidgetsEventsBroadcastReceiver::class.java)
                    .apply {
                        // The intent names WidgetsEventsBroadcastReceiver by class and carries
                        // this action string.
                        action = "RefreshReportsSummaryWidgetAction"
                    },
            ),
        )
    }
}
