/*
 * Composable lambda that, when invoked with a Composer, calls startEditDuration again with its
 * captured arguments. It ignores the incoming changed value and instead passes its stored one with
 * the lowest bit set.
 */
package app.startedit

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.timeentry2.EditableTimeEntry

class StartEditContent3(
  private val duration: String,
  private val editableTimeEntry: EditableTimeEntry,
  private val modifier: Modifier,
  private val onClick: () -> Unit,
  private val selected: Boolean,
  private val changed: Int
) : Function2<Composer, Int, Unit> {
  override operator fun invoke(composer: Composer, changed: Int) {
    startEditDuration(duration, editableTimeEntry, modifier, onClick, selected, composer, this.changed or 1)
  }
}
