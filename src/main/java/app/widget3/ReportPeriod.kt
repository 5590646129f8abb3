/*
 * Names why a widget's data is fetched and hands that reason to WorkManager workers as input data.
 * updateWidgets enqueues one billable fetch, tagged Initial, whenever widgets are asked to draw.
 */
package app.widget3

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.workDataOf
import com.weltera.widgets.billable.BillableWidgetWorker

/** Why a widget's data is fetched: the first fetch, the periodic one, or a refresh the user asked for. */
enum class ReportPeriod {
    /**
     * The worker receives ordinals, so reordering these entries changes the meaning of work that
     * is already enqueued.
     */
    Initial,
    Periodic,
    Manual,
}

/** Hands the period to the worker, which reads it back by the enum's class name as its ordinal. */
fun <B : WorkRequest.Builder<B, *>, W : WorkRequest> WorkRequest.Builder<B, W>.applyPeriod(period: ReportPeriod): B =
    setInputData(workDataOf(ReportPeriod::class.java.name to period.ordinal))

/** The billable widgets were asked to draw: fetches their data once (the "billable-widget" work). */
fun updateWidgets(context: Context, appWidgetIds: IntArray) {
    // No ids means no widget to draw, so nothing is scheduled.
    if (appWidgetIds.isEmpty()) return
    val request = OneTimeWorkRequestBuilder<BillableWidgetWorker>().applyPeriod(ReportPeriod.Initial).build()
    // REPLACE cancels any pending or running work of the same name, so several quick calls leave
    // only the newest request.
    WorkManager.getInstance(context).enqueueUniqueWork("billable-widget", ExistingWorkPolicy.REPLACE, request)
}
