package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.chips.SectionLabel

/** Restart lambda for either the close button (kind 0) or a section label. */
class DispatchLambda(
    val flags: Int,
    val kind: Int,
    val captured: Any?,
) : Function2<Composer, Int, Unit> {
    /**
     * One class serves two call sites; kind picks the target and captured is cast to that target's
     * argument type.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Or-ing 1 into flags forces recomposition of the chosen target.
            0 -> PageHeader.CloseButton(captured as Function0<Unit>, composer, updateChangedFlags(flags or 1))
            else -> SectionLabel(captured as String, composer, updateChangedFlags(flags or 1))
        }
    }
}
