/*
 * Animates the list to the given index, or to the last item when index is -1; with count 12 that
 * is item 11.
 */
package reports.ui

import androidx.compose.foundation.lazy.LazyListState

@Suppress("unused")
private suspend fun DateRangeScrollEffect(
    index: Int,
    listState: LazyListState,
    count: Int,
) {
    if (index != -1) {
        listState.animateScrollToItem(index)
    } else {
        listState.animateScrollToItem(count - 1)
    }
}
