/*
 * Another no-op handler that ignores every ReportEvent and returns Unit.
 */
package com.weltera.reports.ui.composables

import app.reports2.ReportEvent as ReportsAction

private object WeekPreviewOnAction2 : (ReportsAction) -> Unit {
    override fun invoke(action: ReportsAction) = Unit
}
