/*
 * Returns one fixed offset for every popup size, ignoring the measured size.
 */
package com.weltera.timer.log.ui

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

private class PopupOffset(private val popupOffset: IntOffset) : (IntSize) -> IntOffset {
    override operator fun invoke(size: IntSize) = popupOffset
}
