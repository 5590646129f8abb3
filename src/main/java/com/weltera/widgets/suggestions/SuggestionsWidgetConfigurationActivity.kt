/*
 * Configures one suggestions widget instance while it is being placed. onCreate reads the widget
 * id from the launching intent, presets a cancelled result and shows a Compose page. The page's
 * alpha and text-option callbacks store values under keys derived from that id. Tapping Done asks
 * every suggestions widget to update and returns the id with an OK result.
 */
package com.weltera.widgets.suggestions

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.weltera.common.extensions.set
import com.weltera.common.feature.compose.common.TogglScaffold
import com.weltera.common.feature.compose.theme.TogglTheme
import com.weltera.widgets.common.widgetId
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class SuggestionsWidgetConfigurationActivity : Hilt_SuggestionsWidgetConfigurationActivity() {
    /**
     * Stays invalid until onCreate runs, and every preference key is derived from it, so the
     * callbacks depend on onCreate having run first.
     */
    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    @JvmField
    @Inject
    var dataStore: DataStore<Preferences>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appWidgetId = intent.widgetId
        // Set before any UI so that leaving without tapping Done cancels the widget placement.
        setResult(RESULT_CANCELED)
        setContent {
            TogglTheme {
                TogglScaffold(
                    topBar = {
                        SuggestionsWidgetTopBar(onDoneTapped = ::onDoneTapped)
                    },
                    bodyContent = {
                        SuggestionsWidgetPage(
                            onAlphaChanged = ::onAlphaChanged,
                            onTextConfigurationChanged = ::onTextConfigurationChanged,
                        )
                    }
                )
            }
        }
    }

    private fun onAlphaChanged(newAlpha: Float) {
        // Blocks the caller until the preference write finishes, so each change is stored before
        // the handler returns.
        runBlocking {
            dataStore?.let {
                val preferenceKey = SuggestionsWidgetViewFactory.alphaKeyFor(appWidgetId)
                it[preferenceKey] = newAlpha
            }
        }
    }

    private fun onTextConfigurationChanged(newOption: Int) {
        runBlocking {
            dataStore?.let {
                val preferenceKey = SuggestionsWidgetViewFactory.textConfigKeyFor(appWidgetId)
                it[preferenceKey] = newOption
            }
        }
    }

    private fun onDoneTapped() {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        // Collects the ids of all placed suggestions widgets, so the broadcast refreshes every
        // instance and not just this one.
        val ids = appWidgetManager.getAppWidgetIds(ComponentName(this, SuggestionsWidgetProvider::class.java))
        Intent(this, SuggestionsWidgetProvider::class.java).also { intent ->
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            sendBroadcast(intent)
        }
        val result = Intent()
        // The host expects the configured widget's id back alongside RESULT_OK to confirm
        // placement.
        result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_OK, result)
        finish()
    }
}
