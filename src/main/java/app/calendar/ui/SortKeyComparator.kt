package app.calendar.ui

import app.calendar.ColumnLayoutItem

/**
 * Orders items by key text, so "10" sorts before "9".
 */
class SortKeyComparator : Comparator<ColumnLayoutItem> {

    override fun compare(p0: ColumnLayoutItem, p1: ColumnLayoutItem): Int {
        // items without a key compare with the text of the largest Int
        val k0 = p0.itemKey() ?: Int.MAX_VALUE.toString()
        val k1 = p1.itemKey() ?: Int.MAX_VALUE.toString()
        return k0.compareTo(k1)
    }
}
