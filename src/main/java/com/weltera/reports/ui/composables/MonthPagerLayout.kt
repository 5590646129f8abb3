/*
 * Provides the placement step of a subcompose layout. When invoked, it subcomposes the month
 * pager, measures each resulting measurable with the stored constraints and places every one at
 * the origin. Actions raised inside the pager go to the given dispatcher.
 */
package com.weltera.reports.ui.composables

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import app.reports2.ReportEvent as ReportsAction
import com.weltera.reports.domain.ReportsCustomDateRangePickerViewModel

@ExperimentalPagerApi
internal class MonthPagerLayout(
    private val subcomposeScope: SubcomposeMeasureScope,
    private val pagerState: PagerState,
    private val maxPage: Int,
    private val viewModel: ReportsCustomDateRangePickerViewModel,
    private val dispatcher: (ReportsAction) -> Unit,
    private val constraints: Constraints,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            // Subcomposition runs inside the placement scope, under the "Pager" slot key.
            subcomposeScope.subcompose("Pager") {
                MonthPager(pagerState, maxPage, viewModel, dispatcher)
            }
                .forEach { measurable ->
                    val placeable = measurable.measure(constraints)
                    // Every piece is placed at 0,0, and placeRelative mirrors that position in
                    // right-to-left layouts.
                    placeable.placeRelative(0, 0)
                }
        }
    }
}
