/*
 * Holds a pager's page position in Compose snapshot state, so composables that read it recompose
 * when it changes.
 */
package com.weltera.common.feature.compose.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Position of a pager over the pages minPage..maxPage, read by PagerIndicator and PagerScope.
 */
class PagerState(
    currentPage: Int = 0,
    val minPage: Int = 0,
    val maxPage: Int = 0
) {
    /**
     * Initialized from the constructor parameter of the same name. The three vars are separate
     * states, so a write recomposes only the readers of that value.
     */
    var currentPage by mutableIntStateOf(currentPage)

    var currentPageOffset by mutableFloatStateOf(0f)

    var selectionState by mutableStateOf(SelectionState.Idle)

    enum class SelectionState { Idle, Selected }
}
