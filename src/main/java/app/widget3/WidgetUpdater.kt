package app.widget3

import android.content.Context
import androidx.glance.appwidget.updateAll
import com.weltera.widgets.common.updateAllInstancesOf
import com.weltera.widgets.suggestions.SuggestionsWidgetProvider
import com.weltera.widgets.timer.TimerWidgetProvider
import favorites.widget.FavoritesGlanceWidget
import javax.inject.Inject

/** Redraws the home-screen widgets the app places: after a sync and after a boot or an update. */
internal class WidgetUpdater @Inject constructor() {
    suspend fun updateWidgets(context: Context) {
        // The three widgets are drawn in this fixed order: the suggestions and timer widgets
        // (their built RemoteViews providers) through their update broadcast, the favorites
        // widget through Glance.
        context.updateAllInstancesOf<SuggestionsWidgetProvider>()
        FavoritesGlanceWidget().updateAll(context)
        context.updateAllInstancesOf<TimerWidgetProvider>()
    }
}
