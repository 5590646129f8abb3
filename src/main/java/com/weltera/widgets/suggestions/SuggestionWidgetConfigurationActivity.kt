/*
 * Configuration screen that reuses the inherited preview activity, pointing it at the suggestions
 * Glance widget class through widgetClass.
 */
package com.weltera.widgets.suggestions

import androidx.glance.appwidget.GlanceAppWidget
import suggestions.widget.SuggestionsGlanceWidget
import app.widget3.WidgetPreviewActivity

class SuggestionWidgetConfigurationActivity : WidgetPreviewActivity() {
    override val widgetClass: Class<out GlanceAppWidget>
        get() = SuggestionsGlanceWidget::class.java
}
