/*
 * Effect that redraws widgets when it runs. It requests updates for the favorites and tracked-time
 * widgets with empty id arrays, then calls both refresh helpers. It returns null, so it produces
 * no follow-up result.
 */
package widgets.state

import android.content.Context
import com.weltera.komposable.architecture.Effect
import app.reports.charts.TrackedTimeWidget
import app.widget3.GlanceWidgetUpdater
import favorites.widget.FavoritesGlanceWidget

class UpdatePaidWidgetEffect(
    private val context: Context,
) : Effect {
    override suspend fun execute(): Any? {
        GlanceWidgetUpdater.updateWidget(
            context = context,
            widget = FavoritesGlanceWidget(),
            widgetIds = intArrayOf(),
        )
        GlanceWidgetUpdater.updateWidget(
            context = context,
            widget = TrackedTimeWidget(),
            widgetIds = intArrayOf(),
        )
        GlanceWidgetUpdater.refresh(context)
        GlanceWidgetUpdater.refreshAll(context)

        return null
    }
}
