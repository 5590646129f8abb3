/*
 * Holds every argument of one SelectableChoice call plus two flag words. Calling invoke with a
 * composer renders SelectableChoice again. The first flag word gets its lowest bit set and goes
 * through updateChangedFlags, while the second passes as it is.
 */
package reports.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.effects2.Choice
import kotlin.jvm.functions.Function2

internal class ChoiceItemComposable(
    private val item: Choice<*>,
    private val enabled: Boolean,
    private val onSelect: (Any?) -> Unit,
    private val selectionMode: SelectionMode,
    private val leading: Function2<Composer?, Int, Unit>,
    private val trailing: Function2<Composer?, Int, Unit>,
    private val changed: Int,
    private val changed1: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(p1: Composer?, p2: Int) {
        SelectableChoice(
            item,
            enabled,
            onSelect,
            selectionMode,
            leading,
            trailing,
            p1,
            updateChangedFlags(changed or 1),
            changed1
        )
    }
}
