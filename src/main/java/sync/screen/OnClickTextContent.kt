/*
 * Holds the arguments of one ActionButton call as a (Composer, Int) function.
 */
package sync.screen

import composables.BottomCardComposables
import runtime.Composer

// Re-runs ActionButton with the change flags captured from the original call
class OnClickTextContent(
    val onClick: () -> Unit,
    val text: String,
    val enabled: Boolean,
    val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer, ignoredChanged: Int,
    ): Unit {
        // The incoming flags are ignored, and the captured changed value, with its lowest bit
        // forced on, goes through updateChangedFlags.
        ActionButton(
            onClick = onClick,
            text = text,
            enabled = enabled,
            composer = composer,
            changed = BottomCardComposables.updateChangedFlags(changed or 0b0001)
        )
    }
}
