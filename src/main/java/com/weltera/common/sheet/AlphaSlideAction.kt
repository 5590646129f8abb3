/*
 * Fades a view with the sheet's slide progress: offset 0.25 sets alpha 0.25, or 0.75 when
 * reversed.
 */
package com.weltera.common.sheet

import android.view.View

class AlphaSlideAction(private val view: View, private val reverse: Boolean = false) : OnSlideAction {
    override fun onSlide(sheet: View, slideOffset: Float) {
        view.alpha = if (reverse) 1 - slideOffset else slideOffset
    }
}
