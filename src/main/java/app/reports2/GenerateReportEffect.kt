/*
 * Downloads a report for one workspace and filter set into a file in the app cache, and reports
 * the outcome as a ReportEvent. execute moves to the io dispatcher and requires a closed date
 * range. It then requests the time entries from ReportsApi and streams the response body into a
 * PDF-named file. It returns ReportGenerated with that file, and any exception becomes
 * ReportGenerationFailed. Hilt builds instances through the assisted Factory, with callers
 * supplying the workspace id and filters.
 */
package app.reports2

import android.content.Context
import api.error.ReportsApi
import com.weltera.komposable.scope.DispatcherProvider
import com.weltera.komposable.architecture.Effect
import app.timeentry2.Workspace
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import reportfilters.ReportFilters

class GenerateReportEffect @AssistedInject constructor(
    @ApplicationContext private val context: Context,
    private val dispatcherProvider: DispatcherProvider,
    private val reportsApiClient: ReportsApi,
    @Assisted private val workspaceId: Workspace.ServerId,
    @Assisted private val filters: ReportFilters,
) : Effect<ReportEvent> {

    /**
     * Failures never escape as exceptions; any Exception thrown in the block is returned as a
     * failure event instead.
     */
    override suspend fun execute(): ReportEvent =
        withContext(dispatcherProvider.io) {
            try {
                val dateRange = filters.dateRange
                val start = dateRange.start
                // An open-ended range throws here, before any request is made, and the catch below
                // turns it into ReportGenerationFailed.
                val end = dateRange.end ?: throw IllegalArgumentException("Can't generate report for unclosed date range")
                val response = reportsApiClient.fetchTimeEntries(
                    filters.userIds.toList(),
                    filters.userGroupIds.toList(),
                    filters.projectIds.toList(),
                    filters.clientIds.toList(),
                    filters.billableRates,
                    workspaceId,
                    start,
                    end,
                    filters.grouping
                )
                val dir = File(context.cacheDir, "reports")
                // The result of mkdirs is ignored; if the directory still does not exist, opening
                // the output stream throws and is caught below.
                dir.mkdirs()
                // The same date range always gives the same name, and append=false truncates, so
                // regenerating a range replaces the earlier file.
                val file = File(dir, "Acme_Timer_summary_report_${start.toLocalDate()}_${end.toLocalDate()}.pdf")
                val p = response.source()
                // The nested use blocks close both the response source and the file sink, even if
                // writeAll throws part way.
                p.use {
                    FileOutputStream(file, false).sink().buffer().use { writer ->
                        writer.writeAll(p)
                    }
                }
                return@withContext ReportEvent.ReportGenerated(file)
            } catch (e: Exception) {
                return@withContext ReportEvent.ReportGenerationFailed(e)
            }
        }

    /**
     * Hilt generates the implementation; callers pass only the workspace id and filters, and the
     * other constructor values are injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            workspaceId: Workspace.ServerId,
            filters: ReportFilters
        ): GenerateReportEffect
    }
}
