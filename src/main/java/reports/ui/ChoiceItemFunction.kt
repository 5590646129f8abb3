/*
 * Invoking with a composer renders ChoiceRow for the stored choice. The stored flags get their
 * lowest bit set and go through updateChangedFlags first.
 */
package reports.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.effects2.Choice
import kotlin.jvm.functions.Function2

internal class ChoiceItemFunction(
    private val choice: Choice<*>,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        return ChoiceRow(choice, p1, updateChangedFlags(changed or 1))
    }
}
