package com.weltera.widgets.timer

import androidx.glance.appwidget.GlanceAppWidget
import app.widget.timer.TimerWidget
import app.widget3.WidgetPreviewActivity

/**
 * Preview screen shown when placing the timer widget; only the widget class differs from the base.
 */
class TimerWidgetConfigurationActivity : WidgetPreviewActivity() {
    override val widgetClass: Class<out GlanceAppWidget>
        get() = TimerWidget::class.java
}
