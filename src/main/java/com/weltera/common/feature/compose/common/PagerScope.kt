package com.weltera.common.feature.compose.common

/**
 * Gives one page its index and live, read-through access to the shared pager state's position and
 * selection.
 */
class PagerScope(private val state: PagerState, val page: Int) {
    val currentPage: Int
        get() = state.currentPage

    val currentPageOffset: Float
        get() = state.currentPageOffset

    val selectionState: PagerState.SelectionState
        get() = state.selectionState
}
