/*
 * Renders the report list on the screen background colour with section spacing at the top, using
 * the items, header flag and click callback it holds. Each invocation either composes the list or
 * skips its group. Donut chart items are passed on as copies with the same slices and group
 * selection and false as the third argument. Every other item is passed on unchanged.
 */
package reports.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.reports2.ReportEvent
import app.reports2.ReportState
import theme.Dimens
import app.ui.theme.ThemeColorsAccess.currentColors

class TimelineScreenContent(
    private val items: List<ReportState>,
    private val showHeader: Boolean,
    private val onItemClick: (ReportEvent.ListClick) -> Unit
) : kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        // The group is skipped only when the masked change bits equal 2 and the composer may skip;
        // otherwise the list is composed.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            val space = Dimens.sectionSpacing
            val colors = currentColors()
            val color = colors.background.screen
            val shape = RectangleShape
            val modifier = Modifier
                .background(
                    color,
                    shape,
                )
                .padding(
                    top = space,
                )
            val data = items.map {
                if (it is ReportState.DonutChart) {
                    ReportState.DonutChart(it.slices, it.groupSelectionEntity, false)
                } else {
                    it
                }
            }
            ReportsList(
                modifier = modifier,
                data = data,
                showHeader = showHeader,
                onItemClick = onItemClick
            )
        } else {
            composer.skipToGroupEnd()
        }
    }

}
