/*
 * Stacks three texts through the owning TimerWidget: the title as a bold label, the first duration
 * as a large hh:mm figure, and a "subtitle: hh:mm" line for the second duration.
 */
package app.reports.charts

import androidx.compose.runtime.Composable
import java.time.Duration

internal class DurationColumnContent(
    private val title: String,
    private val firstDuration: Duration,
    private val subtitle: String,
    private val secondDuration: Duration,
    private val owner: TimerWidget,
) {

    @Composable
    operator fun invoke() {
        owner.renderLabel(title)
        owner.renderTitle(
            title = owner.formatDuration(firstDuration),
        )
        owner.renderKeyValue(subtitle, owner.formatDuration(secondDuration))
    }
}
