/*
 * Holds the arguments of one DaySurface call and replays that call when invoked.
 */
package reports.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ModifierLambda(
    private val modifier: Modifier,
    private val color: Long,
    private val children: (Composer, Int) -> Unit,
    private val changed: Int,
    private val changed1: Int,
) : ((Composer, Int) -> Unit) {
    override fun invoke(composer: Composer, changed: Int) {
        DaySurface(modifier, color, children, composer, updateChangedFlags(this@ModifierLambda.changed or 1), changed1)
    }
}
