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
    if (appWidgetIds.isEmpty()) return
    val request = OneTimeWorkRequestBuilder<ReportsSummaryWidgetWorker>().applyPeriod(ReportPeriod.Initial).build()
    WorkManager.getInstance(context).enqueueUniqueWork("reports-widget", ExistingWorkPolicy.REPLACE, request)
}
