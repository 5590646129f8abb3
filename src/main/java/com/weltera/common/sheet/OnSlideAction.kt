/*
 * Callback contract that receives a sheet view and its current slide offset while it moves.
 */
package com.weltera.common.sheet

import android.view.View

interface OnSlideAction {
    fun onSlide(sheet: View, slideOffset: Float)
}
