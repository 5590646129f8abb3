package com.weltera.widgets.common

import android.appwidget.AppWidgetManager
import android.os.Bundle

/**
 * Example: a minimum width of 250 dp gives (250 + 30) / 70 = 4 columns; integer division rounds
 * down.
 */
object ColumnCalculator {
    // Inverts the widget cell size formula (70 * columns - 30 dp)
    fun calculateColumnCountFromBundle(bundle: Bundle) = (bundle.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) + 30) / 70
}
