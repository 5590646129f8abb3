/*
 * Builds the RemoteViews for a timer home-screen widget from its column count, the login state and
 * the running time entry. createViewForColumns picks a form factor through calculateFormFactor: a
 * not-logged-in view when the stored token is ApiToken.Invalid, a lone start/stop button for one
 * column, and a card otherwise. The button and card layouts both go through
 * inflateStartStopStateRemoteViews. It fetches the running entry once, wires the start and stop
 * broadcasts and shows the matching button, then passes the views and the entry to an optional
 * callback, which the card uses to fill in duration, description, project and client. Per-widget
 * alpha and text colour settings are read from the shared DataStore under keys built by the
 * companion object.
 */
package com.weltera.widgets.timer

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.LayoutRes
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import com.weltera.api.ApiTokenStorage
import com.weltera.common.extensions.get
import com.weltera.common.extensions.getOpenAppPendingIntent
import com.weltera.common.extensions.toVisibility
import time.TimeService
import com.weltera.models.validation.ApiToken
import com.weltera.repository.WidgetRepository
import com.weltera.widgets.R
import com.weltera.widgets.common.colorForClient
import com.weltera.widgets.common.colorForDescription
import com.weltera.widgets.common.colorForDuration
import com.weltera.widgets.common.colorForNoDescription
import com.weltera.widgets.common.colorForProject
import com.weltera.widgets.common.formatProjectAndTask
import com.weltera.widgets.common.getTextColorConfiguration
import com.weltera.widgets.notifications.WidgetsEventsBroadcastReceiver
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TimerWidgetViewFactory @Inject constructor(
    private val timeService: TimeService,
    private val apiTokenStorage: ApiTokenStorage,
    private val widgetService: WidgetRepository,
    private val dataStore: DataStore<Preferences>
) {

    /**
     * The login check runs before any column check, so a logged-out user gets the not-logged-in
     * layout at every width.
     */
    suspend fun createViewForColumns(context: Context, widgetId: Int, columnCount: Int) =
        when (val formFactor = calculateFormFactor(columnCount)) {
            TimerWidgetFormFactor.ButtonOnly -> createButtonWidgetViews(context)
            TimerWidgetFormFactor.Card -> createCardWidgetViews(context, widgetId)
            is TimerWidgetFormFactor.NotLoggedIn -> createNotLoggedInViews(context, formFactor.isFullView)
        }

    /**
     * With isFullView true, the label, logo and small padlock show and the big padlock hides; with
     * false, only the big padlock shows. For example, 4 columns gives the full view and 3 columns
     * gives the padlock alone.
     */
    private fun createNotLoggedInViews(context: Context, isFullView: Boolean) =
        RemoteViews(context.packageName, R.layout.widget_not_logged_in).apply {
            setOnClickPendingIntent(
                R.id.root,
                context.getOpenAppPendingIntent()
            )

            setTextViewText(R.id.not_logged_in_label, context.getString(R.string.login_to_track))
            setViewVisibility(R.id.not_logged_in_label, isFullView.toVisibility())
            setViewVisibility(R.id.TogglLogo, isFullView.toVisibility())
            setViewVisibility(R.id.padlock, isFullView.toVisibility())
            setViewVisibility(R.id.padlock_big, (!isFullView).toVisibility())
        }

    /**
     * No callback is passed, so this layout gets only the start/stop buttons and their visibility.
     */
    private suspend fun createButtonWidgetViews(context: Context): RemoteViews =
        inflateStartStopStateRemoteViews(context, R.layout.widget_timer_small)

    /**
     * The callback receives the same running entry that decided the button visibility, so the card
     * content and the buttons always agree.
     */
    private suspend fun createCardWidgetViews(context: Context, appWidgetId: Int): RemoteViews =
        inflateStartStopStateRemoteViews(context, R.layout.widget_timer_card) { views, runningTimeEntry ->
            val textColorConfiguration = dataStore.getTextColorConfiguration(textConfigKeyFor(appWidgetId))

            val noTimeEntryRunning = runningTimeEntry == null
            val timeEntryRunning = runningTimeEntry != null

            views.setOnClickPendingIntent(R.id.content_root, context.getOpenAppPendingIntent())
            // Exactly one of the placeholder label and the info container is visible, depending on
            // whether an entry is running.
            views.setViewVisibility(R.id.no_running_time_entry_label, noTimeEntryRunning.toVisibility())
            views.setViewVisibility(R.id.time_entry_info_container, timeEntryRunning.toVisibility())

            views.setAlphaAwareBackground(appWidgetId)
            views.setTextColor(
                R.id.no_running_time_entry_label,
                textColorConfiguration.colorForNoDescription(context)
            )

            // When nothing is running, setup ends here, leaving only the placeholder label, its
            // colour and the background alpha applied.
            runningTimeEntry ?: return@inflateStartStopStateRemoteViews
            // For example, an entry that started 90,000 ms ago gives runningTimeMillis 90000. The
            // base then becomes elapsedRealtime() - 90000, so the chronometer starts at 90 seconds
            // already elapsed and keeps counting.
            val runningTimeMillis = timeService.now().toInstant().toEpochMilli() - runningTimeEntry.startTime.toInstant().toEpochMilli()

            // The chronometer base is on the elapsed-realtime clock, so shift it back by the time already tracked
            views.setChronometer(
                R.id.duration_text_view,
                SystemClock.elapsedRealtime() - runningTimeMillis,
                "%s",
                true
            )

            views.setTextColor(
                R.id.duration_text_view,
                textColorConfiguration.colorForDuration(context)
            )

            // A blank or whitespace-only description swaps in the localized placeholder view, so
            // exactly one of the two description views is visible.
            if (runningTimeEntry.description.isBlank()) {
                views.setTextViewText(
                    R.id.no_description_text_view,
                    context.getString(R.string.no_description)
                )
                views.setViewVisibility(R.id.no_description_text_view, View.VISIBLE)
                views.setViewVisibility(R.id.description_text_view, View.GONE)
            } else {
                views.setTextViewText(R.id.description_text_view, runningTimeEntry.description)
                views.setViewVisibility(
                    R.id.description_text_view,
                    View.VISIBLE
                )
                views.setViewVisibility(
                    R.id.no_description_text_view,
                    View.GONE
                )
            }

            // Both description views are coloured whichever one is visible.
            views.setTextColor(
                R.id.no_description_text_view,
                textColorConfiguration.colorForNoDescription(context)
            )

            views.setTextColor(
                R.id.description_text_view,
                textColorConfiguration.colorForDescription(context)
            )

            val project = runningTimeEntry.project
            val task = runningTimeEntry.task
            val hasProject = project != null
            // A client is shown only when a project exists, so a client on an entry without a
            // project stays hidden.
            val hasClient = hasProject && runningTimeEntry.client != null

            views.setViewVisibility(R.id.dot_view, hasProject.toVisibility())
            views.setViewVisibility(R.id.project_text_view, hasProject.toVisibility())
            views.setViewVisibility(R.id.client_text_view, hasClient.toVisibility())

            // Visibility was set before this return, so the project and client views are already
            // hidden when there is no project and need no text or colour.
            project ?: return@inflateStartStopStateRemoteViews
            // One colour, derived from the project's own colour and the widget's text
            // configuration, is used for both the dot and the project text.
            val projectColor = textColorConfiguration.colorForProject(context, project.color)
            views.setInt(R.id.dot_view, "setBackgroundColor", projectColor)
            views.setTextViewText(
                R.id.project_text_view,
                formatProjectAndTask(project.name, task?.name)
            )

            views.setTextColor(R.id.project_text_view, projectColor)

            // This block runs only for a non-null client, which, with a project present, is
            // exactly the case where hasClient made the client view visible.
            runningTimeEntry.client?.let { client ->
                views.setTextColor(
                    R.id.client_text_view,
                    textColorConfiguration.colorForClient(context)
                )

                views.setTextViewText(
                    R.id.client_text_view,
                    client.name
                )
            }
        }

    /**
     * The stored alpha defaults to 1.0, which is fully opaque, and is scaled to the 0–255 image
     * alpha. For example, 0.5 gives 127 because toInt truncates 127.5.
     */
    private suspend fun RemoteViews.setAlphaAwareBackground(appWidgetId: Int) {
        val widgetAlpha = dataStore.get(alphaKeyFor(appWidgetId), 1.0f)
        setInt(R.id.background, "setImageAlpha", (255 * widgetAlpha).toInt())
    }

    private suspend fun inflateStartStopStateRemoteViews(
        context: Context,
        @LayoutRes layoutId: Int,
        remoteViewsConfigurationCallback: (suspend (RemoteViews, WidgetRepository.WidgetTimeEntry?) -> Unit)? = null
    ): RemoteViews {
        val views = RemoteViews(context.packageName, layoutId)
        // The running entry is fetched once per build and used for both the button visibility and
        // the callback.
        val runningTimeEntry = widgetService.getRunningTimeEntry()

        // Both broadcasts use request code 0, and their differing intent actions keep them from
        // resolving to the same PendingIntent.
        views.setOnClickPendingIntent(
            R.id.start_button,
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, WidgetsEventsBroadcastReceiver::class.java).apply {
                    action = "StartTimeEntryAction"
                },
                PendingIntent.FLAG_IMMUTABLE
            )
        )

        views.setOnClickPendingIntent(
            R.id.stop_button,
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, WidgetsEventsBroadcastReceiver::class.java).apply {
                    action = "StopRunningTimeEntryAction"
                },
                PendingIntent.FLAG_IMMUTABLE
            )
        )

        val timeEntryRunning = runningTimeEntry != null
        val noTimeEntryRunning = runningTimeEntry == null

        views.setViewVisibility(R.id.start_button, noTimeEntryRunning.toVisibility())
        views.setViewVisibility(R.id.stop_button, timeEntryRunning.toVisibility())
        // The callback runs last, after the shared button setup, so it can add to or override
        // views that the helper has already configured.
        remoteViewsConfigurationCallback?.invoke(views, runningTimeEntry)
        return views
    }

    private suspend fun calculateFormFactor(columnCount: Int) =
        when {
            // For a logged-out user, the layout is the full view only above three columns.
            apiTokenStorage.getApiToken() == ApiToken.Invalid -> TimerWidgetFormFactor.NotLoggedIn(
                columnCount > 3
            )
            // When the user is logged in, any column count other than 1, including 0 or negative
            // values, produces the card.
            columnCount == 1 -> TimerWidgetFormFactor.ButtonOnly
            else -> TimerWidgetFormFactor.Card
        }

    /**
     * Each key embeds the widget id, so every widget instance keeps its own alpha and text
     * configuration. For example, widget 7 reads "timer_widget_alpha_7".
     */
    companion object {
        fun alphaKeyFor(widgetId: Int): Preferences.Key<Float> = floatPreferencesKey("timer_widget_alpha_$widgetId")
        fun textConfigKeyFor(widgetId: Int): Preferences.Key<Int> = intPreferencesKey("timer_widget_text_config_$widgetId")
    }
}
