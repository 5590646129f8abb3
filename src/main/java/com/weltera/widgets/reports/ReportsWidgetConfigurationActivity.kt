/*
 * Gives the shared widget preview and configuration screen the reports summary Glance widget class
 * to show.
 */
package com.weltera.widgets.reports

import androidx.glance.appwidget.GlanceAppWidget
import app.widget3.WidgetPreviewActivity
import app.widgets.reports.ReportsSummaryWidget

public class ReportsWidgetConfigurationActivity : WidgetPreviewActivity() {

    override val widgetClass: Class<out GlanceAppWidget>
        get() {
            return ReportsSummaryWidget::class.java
        }
}
