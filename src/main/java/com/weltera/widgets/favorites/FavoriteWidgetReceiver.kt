/*
 * Broadcast receiver for the favorites widget that gives its base receiver a single Glance widget
 * instance, created together with the receiver.
 */
package com.weltera.widgets.favorites

import androidx.glance.appwidget.GlanceAppWidget
import favorites.widget.FavoritesGlanceWidget
import glancewidget.GlanceWidgetReceiver

class FavoriteWidgetReceiver : GlanceWidgetReceiver() {
  val favoriteWidget = FavoritesGlanceWidget()

  override val glanceAppWidget: GlanceAppWidget
    get() = favoriteWidget
}
