/*
 * Wraps a composable call as a Function2 object: invoke chooses a composable by index, casts the
 * captured first and second values to that composable's parameter types, and passes the captured
 * changed flags with the lowest bit set through updateChangedFlags.
 */
package app.timer.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import editor.EntryEditor
import entry.EntryState

class ComposableLambda1(
    private val changed: Int,
    private val index: Int,
    private val first: Any?,
    private val second: Any?,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p1: Int) {
        // Index 0 draws TimerLabel with first as the label and second as the Modifier; any other
        // index draws EntryEditor with first as the state and second as the callback, and a
        // mismatched value fails its cast.
        when (index) {
            0 -> {
                val label = first as String
                TimerLabel(
                    second as Modifier,
                    label,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val updateDispatcher = second as (Any?) -> Unit
                EntryEditor(
                    first as EntryState,
                    updateDispatcher,
                    composer,
                    updateChangedFlags(changed or 1),
                )
            }
        }
    }
}
