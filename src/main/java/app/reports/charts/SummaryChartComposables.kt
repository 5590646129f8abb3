/*
 * Three composable lambdas: one passes emptyChartContent to f_2.a, one renders nothing, and one
 * shows RenderEmptyState with showUnable false.
 */
package app.reports.charts

import X2.E_2
import X2.f_2
import O2.r_2
import androidx.compose.runtime.Composable
import app.ui.notice.RenderEmptyState

val labelledChartContent: @Composable () -> Unit = {
  f_2.a(E_2.a(r_2.a_2.b), content = emptyChartContent)
}

val emptyChartContent: @Composable () -> Unit = {}

val chartPreviewContent: @Composable () -> Unit = {
  RenderEmptyState(showUnable = false)
}
