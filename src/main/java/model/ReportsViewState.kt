package model

import app.reports2.ReportState
import app.reports2.ReportsCustomDateRangePickerViewModel
import app.timeentry2.Workspace
import com.weltera.common.feature.domain.Selection

/**
 * What the reports screen's view model shows: the report items, the custom date range picker,
 * the workspace the report is for and the workspace picker. Empty before the first state.
 */
data class ReportsViewState(
    val reports: List<ReportState> = emptyList(),
    val customSelection: ReportsCustomDateRangePickerViewModel = ReportsCustomDateRangePickerViewModel.EMPTY,
    val currentWorkspaceName: String? = null,
    val hasMultipleWorkspaces: Boolean = false,
    val toggleState: Selection<Workspace> = Selection.NotSelecting,
)
