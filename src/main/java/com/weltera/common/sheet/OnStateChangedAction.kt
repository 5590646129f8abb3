/*
 * Callback contract that receives a sheet view and its new state as an integer code.
 */
package com.weltera.common.sheet

import android.view.View

interface OnStateChangedAction {
    fun onStateChanged(sheet: View, newState: Int)
}
