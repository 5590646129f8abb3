package com.weltera.widgets.reports

import androidx.glance.appwidget.GlanceAppWidget
import app.widget3.WidgetPreviewActivity
import app.widgets.reports.ReportsSummaryWidget

public class ReportsWidgetConfigurationActivity : WidgetPreviewActivity() {

    /**
     * The preview shown while the widget is configured is the reports summary widget.
     */
    override fun widgetClass(): Class<out GlanceAppWidget> {
        return ReportsSummaryWidget::class.java
    }
}
