package com.weltera.reports.ui.composables

import app.reports2.ReportEvent as ReportsAction

// Ignores every action; the sample month is only used for measuring.
private object SampleMonthOnAction : (ReportsAction) -> Unit {
    /**
     * Discarding actions keeps measurement from dispatching anything.
     */
    override fun invoke(action: ReportsAction) = Unit
}
