/*
 * Replaces a fitness entry with its selected form, carrying the given selection, when the entry's
 * hash matches.
 */
package app.calendar.action

import app.calendar.ColumnLayoutItem
import app.timeentry2.Selection

class ItemHashMatcher(private val itemHash: Int, private val source: Selection) :
    (ColumnLayoutItem.FitnessEntryItem) -> ColumnLayoutItem {
    override fun invoke(item: ColumnLayoutItem.FitnessEntryItem): ColumnLayoutItem {
        // Matching uses hashCode alone, so any entry whose hash equals itemHash is treated as
        // selected.
        return if (itemHash == item.fitnessEntry.hashCode())
            ColumnLayoutItem.SelectableItem.FitnessEntrySelectedItem(source as Selection.SelectedFitnessEntry, 0, 0)
        else
            item
    }
}
