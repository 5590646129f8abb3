/*
 * Fills a lazy list with one BillableItemContent row for each choice of a selection.
 */
package reports.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.effects2.Selection
import app.reports2.ReportEvent

class BillableSelectionContent(
  val billableSelection: Selection,
  val onSend: (ReportEvent) -> Unit
) : Function1<LazyListScope, Unit> {

  override fun invoke(scope: LazyListScope) = scope.run {
    // The cast throws unless the selection is Selecting; every row's content type is null, since
    // NoOpLambda returns null.
    items(count = (billableSelection as Selection.Selecting).choices.size,
      contentType = { index -> NoOpLambda(billableSelection.choices[index]) },
      itemContent = BillableItemContent(
        items = billableSelection.choices,
        onSend = onSend
      )
    )
  }
}
