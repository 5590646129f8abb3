/*
 * Shows the custom date range picker in a dialog driven by a flow of view models. While the
 * current value equals EMPTY nothing is drawn, so the flow both opens and closes the dialog.
 */
package com.weltera.reports.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState

import com.weltera.common.feature.compose.common.TogglDialog
import com.weltera.common.feature.compose.theme.TogglTheme
import app.reports2.ReportEvent as ReportsAction
import app.reports2.ReportsCustomDateRangePickerViewModel

import kotlinx.coroutines.flow.Flow

@Composable
fun ReportsCustomDateRangePickerDialog(
    viewModelFlow: Flow<ReportsCustomDateRangePickerViewModel>,
    dispatcher: (ReportsAction) -> Unit
) {
    // EMPTY is the initial value, so nothing shows until the flow emits a real view model.
    val viewModel by viewModelFlow.collectAsState(ReportsCustomDateRangePickerViewModel.EMPTY)

    // Any later EMPTY emission also removes the dialog.
    if (viewModel == ReportsCustomDateRangePickerViewModel.EMPTY) {
        return
    }

    // Dismissing the dialog sends the same event as the picker's close button.
    TogglDialog(
        onDismissRequest = remember(dispatcher) {
            { dispatcher(ReportsAction.DateRangePickerCloseButtonTapped) }
        },
        backgroundColor = TogglTheme.colors.surfaces.surfacePrimary
    ) {
        CalendarCustomDateRangePicker(
            viewModel,
            dispatcher
        )
    }
}
