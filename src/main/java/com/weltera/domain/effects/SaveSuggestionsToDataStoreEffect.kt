/*
 * Persists a list of time entry suggestions to a preferences DataStore, then broadcasts a refresh
 * to the suggestions widget. The injected singleton Factory holds the DataStore and application
 * context, and each create call binds a new suggestions list into a one-shot effect. Its execute
 * returns no action.
 */
package com.weltera.domain.effects

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.weltera.common.feature.extensions.TimeEntrySuggestionDump
import com.weltera.common.feature.extensions.persistSuggestions
import app.action.AppAction
import com.weltera.komposable.architecture.Effect
import com.weltera.widgets.suggestions.SuggestionsWidgetProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

class SaveSuggestionsToDataStoreEffect(
    private val suggestions: List<TimeEntrySuggestionDump>,
    private val dataStore: DataStore<Preferences>,
    private val context: Context,
) : Effect<AppAction> {
    override suspend fun execute(): AppAction? {
        dataStore.persistSuggestions(suggestions)
        // This runs only after persistSuggestions returns, so the broadcast always follows the
        // write.
        updateWidget()
        return null
    }

    private fun updateWidget() {
        // Collects the IDs of every placed instance of this widget provider. With none placed, the
        // array is empty and the broadcast is still sent.
        val appWidgetIds = ComponentName(context, SuggestionsWidgetProvider::class.java).let { component ->
            AppWidgetManager.getInstance(context).getAppWidgetIds(component)
        }

        // This is an explicit intent aimed at the provider class, carrying the custom action
        // string and the ID array under the "appWidgetIds" extra.
        Intent(context, SuggestionsWidgetProvider::class.java).apply {
            action = "RefreshWidgetsAction"
            putExtra("appWidgetIds", appWidgetIds)
        }.also { intent ->
            context.sendBroadcast(intent)
        }
    }

    @Singleton
    class Factory @Inject constructor(
        private val dataStore: DataStore<Preferences>,
        @ApplicationContext private val context: Context,
    ) {
        fun create(suggestions: List<TimeEntrySuggestionDump>): SaveSuggestionsToDataStoreEffect =
            SaveSuggestionsToDataStoreEffect(suggestions, dataStore, context)
    }
}
