package com.weltera.reports.ui.composables

import com.weltera.reports.domain.ReportsAction

/**
 * Drops every action, so the preview cannot change any state.
 */
private object WeekPreviewOnAction2 : (ReportsAction) -> Unit {
    override fun invoke(action: ReportsAction) = Unit
}
