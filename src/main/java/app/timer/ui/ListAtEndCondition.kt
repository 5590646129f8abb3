/*
 * Returns true only when enabled and listState cannot scroll forward, so a list that fits wholly
 * on screen also counts as at the end.
 */
package app.timer.ui

import androidx.compose.foundation.lazy.LazyListState

internal class ListAtEndCondition(private val listState: LazyListState, private val enabled: Boolean) : () -> Boolean {
    override fun invoke(): Boolean {
        return enabled && !listState.canScrollForward
    }
}
