/*
 * Composable lambda that draws only CalendarCustomDateRangePickerSampleMonth for the given view
 * model and passes nothing else.
 */
package com.weltera.reports.ui.composables

import androidx.compose.runtime.Composable

import com.weltera.reports.domain.ReportsCustomDateRangePickerViewModel

internal class MonthPagerMaxSize(
    private val viewModel: ReportsCustomDateRangePickerViewModel,
) : @Composable() () -> Unit {
    @Composable
    override fun invoke() {
        CalendarCustomDateRangePickerSampleMonth(viewModel)
    }
}
