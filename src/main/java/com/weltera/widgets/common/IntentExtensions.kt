/*
 * Reads the app widget id from an intent's extras, giving 0 when either is missing.
 */
package com.weltera.widgets.common

import android.appwidget.AppWidgetManager
import android.content.Intent

val Intent?.widgetId: Int
    get() = this?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0) ?: 0
