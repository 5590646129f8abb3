/*
 * Invoking with a composer redraws ReportLabel with the stored text and color. The first flag word
 * gets its lowest bit set and goes through updateChangedFlags, while the second passes as it is.
 */
package reports.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import kotlin.jvm.functions.Function2

internal class LabelFunction(
    private val label: String,
    private val changed: Int,
    private val labelColor: Color,
    private val changed1: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        ReportLabel(label, labelColor, p1, updateChangedFlags(changed or 1), changed1)
    }
}
