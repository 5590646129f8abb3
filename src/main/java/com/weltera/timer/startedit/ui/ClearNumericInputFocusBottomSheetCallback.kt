/*
 * Bottom sheet callback that emits a signal on the fragment's clear-focus flow once the user
 * starts dragging the sheet; every other state change, and any sliding, does nothing.
 */
package com.weltera.timer.startedit.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.weltera.common.extensions.emitSignal

class ClearNumericInputFocusBottomSheetCallback(
    private val fragment: StartEditDialogFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            fragment._clearNumericInputFocusFlow.emitSignal()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
