/*
 * Scrolls by index minus the current scroll value so that it lands at index. For example, from 120
 * to index 300 it scrolls by 180 pixels.
 */
package app.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy

class ScrollChipRowCoroutine(
    private val scrollState: ScrollState,
    private val index: Int
) {
    suspend fun run() {
        val currentOffset = scrollState.value
        scrollState.scrollBy((index - currentOffset).toFloat())
    }
}
