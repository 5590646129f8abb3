package app.widget3

import android.content.Context
import favorites.widget.FavoritesGlanceWidget
import suggestions.widget.SuggestionsGlanceWidget
import app.reports.charts.TimerWidget

internal class WidgetUpdater() {
    suspend fun updateAll(context: Context) {
        // Runs before any drawWidget call; the three widgets are then drawn in this fixed order.
        ClockFaceDrawing.prepare(context, null, 3)
        ClockFaceDrawing.drawWidget(context, SuggestionsGlanceWidget(), intArrayOf(), null)
        ClockFaceDrawing.drawWidget(context, FavoritesGlanceWidget(), intArrayOf(), null)
        ClockFaceDrawing.drawWidget(context, TimerWidget(), intArrayOf(), null)
    }
}
