/*
 * Builds the RemoteViews shown by the suggestions home-screen widget. createViewForColumns first
 * checks the stored API token. An invalid token gives the login prompt layout, whose detail
 * depends on the column count. Any other token gives the card layout. The card reads this widget's
 * opacity and text color from the shared DataStore, using keys built by the companion functions.
 * It then either binds a list backed by SuggestionsWidgetRemoteViewsService with a broadcast click
 * template, or shows a no-data label when the DataStore check finds no suggestions.
 */
package com.weltera.widgets.suggestions

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import com.weltera.api.ApiTokenStorage
import com.weltera.common.extensions.get
import com.weltera.common.extensions.openAppPendingIntent
import com.weltera.common.extensions.toVisibility
import com.weltera.common.feature.extensions.containsSuggestions
import com.weltera.models.validation.ApiToken
import com.weltera.widgets.R
import com.weltera.widgets.common.colorForDescription
import com.weltera.widgets.common.getTextColorConfiguration
import com.weltera.widgets.notifications.WidgetsEventsBroadcastReceiver
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SuggestionsWidgetViewFactory @Inject constructor(
    private val apiTokenStorage: ApiTokenStorage,
    private val dataStore: DataStore<Preferences>
) {

    /**
     * widgetId is used only on the card path, where it selects this widget's settings and is
     * passed to the list adapter's service intent.
     */
    suspend fun createViewForColumns(context: Context, widgetId: Int, columnCount: Int): RemoteViews {
        return when (val formFactor = calculateFormFactor(columnCount)) {
            is SuggestionsWidgetFormFactor.NotLoggedIn -> createNotLoggedInViews(context, formFactor.isFullView)
            is SuggestionsWidgetFormFactor.Card -> createCardWidgetViews(context, widgetId)
        }
    }

    private fun createNotLoggedInViews(context: Context, isFullView: Boolean) = RemoteViews(
        context.packageName,
        R.layout.widget_not_logged_in
    ).apply {
        setOnClickPendingIntent(R.id.root, context.openAppPendingIntent)
        setTextViewText(R.id.not_logged_in_label, context.getString(R.string.login_to_track))
        // In full view the label, logo and small padlock show and the big padlock hides. In
        // compact view it is the reverse, so exactly one padlock is visible either way.
        setViewVisibility(R.id.not_logged_in_label, isFullView.toVisibility())
        setViewVisibility(R.id.TogglLogo, isFullView.toVisibility())
        setViewVisibility(R.id.padlock, isFullView.toVisibility())
        setViewVisibility(R.id.padlock_big, (!isFullView).toVisibility())
    }

    private suspend fun createCardWidgetViews(context: Context, widgetId: Int) = RemoteViews(
        context.packageName,
        R.layout.widget_suggestions_card
    ).apply {
        // Text colors are stored per widget, so the key includes widgetId, and the title color
        // comes from this configuration.
        val textColorConfiguration = dataStore.getTextColorConfiguration(textConfigKeyFor(widgetId))
        setOnClickPendingIntent(R.id.root, context.openAppPendingIntent)
        setAlphaAwareBackground(widgetId)
        setTextViewText(R.id.title, context.getString(R.string.log_suggestions_title))
        setTextColor(R.id.title, textColorConfiguration.colorForDescription(context))

        when {
            dataStore.containsSuggestions() -> {
                // The adapter's service intent carries the widget id as EXTRA_APPWIDGET_ID, so the
                // service can tell which widget it is filling.
                setRemoteAdapter(R.id.suggestions_view, createSuggestionsViewIntent(context, widgetId))

                val continueTimeEntryIntent = Intent(context, WidgetsEventsBroadcastReceiver::class.java)
                continueTimeEntryIntent.action = "ContinueTimeEntryAction"
                // Request code 0, so every widget shares one broadcast template. Item clicks in the
                // list fill in their own extras on top of this template, so it is mutable.
                val continueTimeEntryPendingIntentTemplate = PendingIntent.getBroadcast(
                    context,
                    0,
                    continueTimeEntryIntent,
                    PendingIntent.FLAG_MUTABLE
                )
                // The template is attached to the list view, not to the items, which supply their
                // own fill-in data.
                setPendingIntentTemplate(R.id.suggestions_view, continueTimeEntryPendingIntentTemplate)

                setViewVisibility(R.id.no_data, View.GONE)
                setViewVisibility(R.id.suggestions_view, View.VISIBLE)
            }
            else -> {
                setTextViewText(R.id.no_data, context.getString(R.string.no_data))
                // INVISIBLE rather than GONE keeps the list's space in the layout while the
                // no-data label is shown.
                setViewVisibility(R.id.suggestions_view, View.INVISIBLE)
                setViewVisibility(R.id.no_data, View.VISIBLE)
            }
        }
    }

    private suspend fun RemoteViews.setAlphaAwareBackground(widgetId: Int) {
        // With no stored value the background is fully opaque. For example, a stored 0.5 gives
        // (255 * 0.5).toInt() = 127 for setImageAlpha.
        val opacity = dataStore.get(alphaKeyFor(widgetId), defaultValueIfNull = 1f)
        setInt(R.id.background, "setImageAlpha", (255 * opacity).toInt())
    }

    private suspend fun calculateFormFactor(columnCount: Int): SuggestionsWidgetFormFactor =
        when {
            // Only ApiToken.Invalid counts as logged out. The full prompt needs more than 3
            // columns, so 4 columns gives full view and 3 gives compact.
            apiTokenStorage.getApiToken() == ApiToken.Invalid ->
                SuggestionsWidgetFormFactor.NotLoggedIn(isFullView = columnCount > 3)
            else ->
                SuggestionsWidgetFormFactor.Card
        }

    private fun createSuggestionsViewIntent(context: Context, widgetId: Int): Intent {
        val serviceIntent = Intent(context, SuggestionsWidgetRemoteViewsService::class.java)
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        return serviceIntent
    }

    companion object {
        /**
         * Each key embeds the widget id, so each widget instance keeps its own settings. Widget 7
         * uses "suggestions_widget_alpha_7".
         */
        fun alphaKeyFor(widgetId: Int) = floatPreferencesKey("suggestions_widget_alpha_$widgetId")
        fun textConfigKeyFor(widgetId: Int) = intPreferencesKey("suggestions_widget_text_config_$widgetId")
    }
}
