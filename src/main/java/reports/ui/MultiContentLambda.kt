/*
 * Holds two values, a callback and a kind selector, and when invoked as a composable casts them
 * and renders WeekRow, ShortcutsRow or PageNavigationRow by kind. The casts do not check kind, so
 * a caller must pass the types its branch expects or the invocation throws ClassCastException.
 */
package reports.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import goals.congratulations.CongratulationPagerViewActionStep
import app.goal.congratulations.OptionPickLambda
import app.goal.congratulations.PageNavigationRow
import app.goal.congratulations.ScrollToPageLambda
import app.reports2.ReportEvent
import app.settings.ui2.SendActionRef

class MultiContentLambda(
    private val first: Any,
    private val second: Any,
    private val lazyValue: Function<*>,
    private val changed: Int,
    private val kind: Int,
) {
    /**
     * Builds a kind 1 instance, storing the modifier in first and the list in second, the reverse
     * of the argument order, to match the ShortcutsRow casts.
     */
    constructor(
        list: List<*>,
        modifier: Modifier,
        sendReportsAction: SendActionRef,
        changed: Int,
    ) : this(modifier, list, sendReportsAction, changed, 1)

    @Composable
    operator fun invoke() {
        // Any kind other than 0 or 1, for example 2, falls to PageNavigationRow.
        when (kind) {
            0 -> WeekRow(
                first as Modifier,
                second as List<*>,
                lazyValue as (ReportEvent) -> Unit,
            )
            1 -> ShortcutsRow(
                second as List<*>,
                first as Modifier,
                lazyValue as SendActionRef,
            )
            else -> PageNavigationRow(
                first as CongratulationPagerViewActionStep,
                second as ScrollToPageLambda,
                lazyValue as OptionPickLambda,
            )
        }
    }
}
