/*
 * Renders one row of a lazy list of billable choices: the choice at the given index becomes a
 * single-select choice whose result is turned into a report event by SelectionChangeHandler.
 */
package reports.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.effects2.Choice
import app.reports2.ReportEvent

class BillableItemContent(
  val items: List<Choice>,
  val onSend: (ReportEvent) -> Unit
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {

  override fun invoke(
    scope: LazyItemScope,
    index: Int,
    p1: Composer?,
    p2: Int
  ) = scope.run {
    // The index must lie within items, or this throws.
    val item = items[index]
    SelectableChoice(
      choice = item,
      selected = true,
      onResult = remember(onSend) { SelectionChangeHandler(onSend) },
      selectionMode = SelectionMode.Single,
      composer = p1,
      changed = 3120
    )
  }
}
