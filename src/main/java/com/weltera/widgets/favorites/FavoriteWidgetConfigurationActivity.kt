/*
 * Configuration screen for the favorites widget: the preview activity, supplied with the favorites
 * Glance widget class.
 */
package com.weltera.widgets.favorites

import androidx.glance.appwidget.GlanceAppWidget
import favorites.widget.FavoritesGlanceWidget
import app.widget3.WidgetPreviewActivity

class FavoriteWidgetConfigurationActivity : WidgetPreviewActivity() {
    override val widgetClass: Class<out GlanceAppWidget> = FavoritesGlanceWidget::class.java
}
