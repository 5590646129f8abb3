/*
 * Configuration screen for the billable widget: WidgetPreviewActivity does the work, given
 * BillableWidget as its widget class.
 */
package com.weltera.widgets.billable

import androidx.glance.appwidget.GlanceAppWidget
import app.widget.billable.BillableWidget
import app.widget3.WidgetPreviewActivity

class BillableWidgetConfigurationActivity : WidgetPreviewActivity() {
    override val widgetClass: Class<out GlanceAppWidget> = BillableWidget::class.java
}
