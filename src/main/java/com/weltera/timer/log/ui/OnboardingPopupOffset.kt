/*
 * Supplies a popup position that stays the same whatever size the popup content measures.
 */
package com.weltera.timer.log.ui

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

private class OnboardingPopupOffset(private val onboardingPopupOffset: IntOffset) : (IntSize) -> IntOffset {
    /**
     * The size argument is ignored.
     */
    override operator fun invoke(size: IntSize) = onboardingPopupOffset
}
