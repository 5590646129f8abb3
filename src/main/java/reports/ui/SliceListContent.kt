/*
 * Wraps ChartSliceList as a content lambda, passing the slices, group selection, flags and
 * callback; changed gets its lowest bit set and changed2 passes unchanged.
 */
package reports.ui

import androidx.compose.runtime.Composer
import reporting.DonutSlice

class SliceListContent(
  val slices: List<DonutSlice>,
  val groupSelectionEntity: Any,
  val selectable: Boolean,
  val expanded: Boolean,
  val onSelect: (Any) -> Unit,
  val changed: Int,
  val changed2: Int
) : Function2<Composer?, Int, Unit> {

  override fun invoke(p1: Composer?, p2: Int) = ChartSliceList(
    slices,
    groupSelectionEntity,
    selectable,
    expanded,
    onSelect,
    p1,
    changed or 0b1,
    changed2
  )
}
