/*
 * Enqueues the reports summary worker through WorkManager under one unique work name, with the
 * request configured for a ReportPeriod by applyPeriod.
 */
package widgetwork

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.widget3.ReportPeriod
import app.widget3.applyPeriod
import com.weltera.widgets.reports.ReportsSummaryWidgetWorker

/** The reports summary widgets were asked to draw: fetches their data once (the "reports-widget" work). */
fun updateWidgets(context: Context, appWidgetIds: IntArray) {
    // Called with no widget ids, nothing is enqueued.
    if (appWidgetIds.isEmpty()) return
    fetchReportsSummary(context, ReportPeriod.Initial)
}

/** Fetches the reports summary widgets' data once, as [period] says (the "reports-widget" work). */
fun fetchReportsSummary(context: Context, period: ReportPeriod) {
    val request = OneTimeWorkRequestBuilder<ReportsSummaryWidgetWorker>().applyPeriod(period).build()
    // REPLACE cancels any pending or running work under the same name before this request is
    // enqueued, so repeated calls leave a single fetch.
    WorkManager.getInstance(context).enqueueUniqueWork("reports-widget", ExistingWorkPolicy.REPLACE, request)
}
