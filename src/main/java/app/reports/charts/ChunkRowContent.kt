/*
 * Groups chart points into runs of five and emits one bottom-aligned Row per group, handing each
 * group's bars to ItemRowContent with the shared bar width and height scale.
 */
package app.reports.charts

import androidx.compose.runtime.Composable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import repository.TrackedTimeChartDataPoint

internal class ChunkRowContent(
    private val chunks: List<TrackedTimeChartDataPoint>,
    private val owner: TimerWidget,
    private val width: Float,
    private val scale: Float,
) {

    @Composable
    operator fun invoke() {
        // Bars are laid out in groups of five.
        chunks.chunked(5).forEach { currentChunks ->
            Row(verticalAlignment = Alignment.Vertical.Bottom) {
                ItemRowContent(currentChunks, owner, width, scale)()
            }
        }
    }
}
