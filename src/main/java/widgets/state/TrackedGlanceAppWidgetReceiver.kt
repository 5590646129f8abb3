/*
 * Reports widget lifecycle to analytics. When a widget of a concrete subclass is enabled or
 * deleted, it tracks an event tagged with an origin taken from the receiver's runtime class. After
 * a pause, it recounts placed widgets of six kinds and writes per-kind presence flags and a total
 * as user properties. Enabling also records an installation event in preferences. The injected
 * fields must be set before the framework calls onEnabled or onDeleted, because both read them
 * inside the launched coroutine.
 */
package widgets.state

import analytics.WidgetOrigin
import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import com.weltera.komposable.scope.DispatcherProvider
import app.messaging.AnalyticsClient
import app.reports.charts.TrackedTimeWidget
import app.sync.api.PreferencesRepository
import app.timeentry2.AppEvent
import app.widget.billable.BillableWidget
import app.widget.timer.TimerWidget
import app.widget3.GlanceWidgetUpdater
import app.widgets.reports.ReportsSummaryWidget
import com.weltera.common.feature.services.analytics.AnalyticsEvent
import com.weltera.widgets.billable.BillableWidgetReceiver
import com.weltera.widgets.favorites.FavoriteWidgetReceiver
import com.weltera.widgets.reports.ReportsSummaryWidgetReceiver
import com.weltera.widgets.suggestions.SuggestionsGlanceWidgetReceiver
import com.weltera.widgets.timer.TimerWidgetReceiver
import com.weltera.widgets.tracked.TrackedTimeReceiver
import favorites.widget.FavoritesGlanceWidget
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import suggestions.widget.SuggestionsGlanceWidget
import kotlin.coroutines.CoroutineContext

abstract class TrackedGlanceAppWidgetReceiver : GlanceAppWidgetReceiver() {
    /**
     * Makes Glance run this receiver's own coroutine work on the main dispatcher instead of the
     * library's default context.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main

    @Inject
    lateinit var analyticsService: AnalyticsClient

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    @Inject
    lateinit var usageHistoryStorage: PreferencesRepository

    override fun onDeleted(
        context: Context,
        appWidgetIds: IntArray,
    ) {
        super.onDeleted(context, appWidgetIds)
        // The work runs in a new scope that nothing holds or cancels, so onDeleted returns before
        // tracking and recounting finish.
        CoroutineScope(dispatcherProvider.main).launch {
            val origin = widgetOrigin()
            analyticsService.track(
                AnalyticsEvent("WidgetDeleted", mapOf("Source" to origin.name))
            )
            // Waits 600 ms before recounting, so the counts are read after a pause rather than at
            // the moment of the callback.
            delay(600)
            updateWidgetUsageUserProperties(analyticsService, context)
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        CoroutineScope(dispatcherProvider.main).launch {
            val origin = widgetOrigin()
            analyticsService.track(
                AnalyticsEvent("WidgetEnabled", mapOf("Source" to origin.name))
            )
            // Records that some widget was installed; the framework calls onEnabled when the first
            // instance of this receiver's widget is added.
            usageHistoryStorage.updatePreference(AppEvent.InstallationEvent.AnyInstalled)
            delay(600)
            updateWidgetUsageUserProperties(analyticsService, context)
        }
    }

    /**
     * Matches only the simple name of the runtime subclass, so the package is ignored. For
     * example, TimerWidgetReceiver maps to Timer, and the event is sent with Source = "Timer". Any
     * other subclass throws inside the coroutine, so neither the event nor the properties are
     * sent.
     */
    private fun widgetOrigin(): WidgetOrigin =
        when (this.javaClass.simpleName) {
            BillableWidgetReceiver::class.simpleName -> WidgetOrigin.Billable
            FavoriteWidgetReceiver::class.simpleName -> WidgetOrigin.Favorites
            ReportsSummaryWidgetReceiver::class.simpleName -> WidgetOrigin.Reports
            SuggestionsGlanceWidgetReceiver::class.simpleName -> WidgetOrigin.Suggestions
            TimerWidgetReceiver::class.simpleName -> WidgetOrigin.Timer
            TrackedTimeReceiver::class.simpleName -> WidgetOrigin.Tracked
            else -> error("Unknown widget origin")
        }

    /**
     * Counts placed instances of each of the six widget kinds and stores one 0/1 flag per kind
     * plus the sum. For example, 2 timer widgets and 1 favorites widget give timer_widget = 1,
     * favorites_widget = 1, the other four flags 0, and widget_count = 3.
     */
    private suspend fun updateWidgetUsageUserProperties(
        analytics: AnalyticsClient,
        context: Context,
    ) {
        val billableWidgetCount =
            GlanceWidgetUpdater.countWidgets(context, BillableWidget::class.java)
        val favoritesWidgetCount =
            GlanceWidgetUpdater.countWidgets(context, FavoritesGlanceWidget::class.java)
        val reportsWidgetCount =
            GlanceWidgetUpdater.countWidgets(context, ReportsSummaryWidget::class.java)
        val suggestionsWidgetCount =
            GlanceWidgetUpdater.countWidgets(context, SuggestionsGlanceWidget::class.java)
        val timerWidgetCount =
            GlanceWidgetUpdater.countWidgets(context, TimerWidget::class.java)
        val trackedWidgetCount =
            GlanceWidgetUpdater.countWidgets(context, TrackedTimeWidget::class.java)
        val widgetCount =
            billableWidgetCount +
                favoritesWidgetCount +
                reportsWidgetCount +
                suggestionsWidgetCount +
                timerWidgetCount +
                trackedWidgetCount
        // Each flag records only whether any widget of that kind exists, not how many; the exact
        // total goes into widget_count.
        analytics.setUserProperty(
            if (billableWidgetCount > 0) 1 else 0,
            "billable_widget"
        )
        analytics.setUserProperty(
            if (favoritesWidgetCount > 0) 1 else 0,
            "favorites_widget"
        )
        analytics.setUserProperty(
            if (reportsWidgetCount > 0) 1 else 0,
            "reports_widget"
        )
        analytics.setUserProperty(
            if (suggestionsWidgetCount > 0) 1 else 0,
            "suggestions_widget"
        )
        analytics.setUserProperty(
            if (timerWidgetCount > 0) 1 else 0,
            "timer_widget"
        )
        analytics.setUserProperty(
            if (trackedWidgetCount > 0) 1 else 0,
            "tracked_widget"
        )
        analytics.setUserProperty(widgetCount, "widget_count")
    }
}
