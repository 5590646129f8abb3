/*
 * Gives the widget host a suggestions list factory keyed to the widget id carried in the binding
 * intent, passing the application context and the injected preferences DataStore.
 */
package com.weltera.widgets.suggestions

import android.content.Intent

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import com.weltera.widgets.common.widgetId

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class SuggestionsWidgetRemoteViewsService : Hilt_SuggestionsWidgetRemoteViewsService() {

    @Inject
    lateinit var dataStore: DataStore<Preferences>

    /**
     * Builds a new factory on every call, keyed to the requesting widget's id.
     */
    override fun onGetViewFactory(intent: Intent): SuggestionsWidgetRemoteViewsFactory =
        SuggestionsWidgetRemoteViewsFactory(applicationContext, intent.widgetId, dataStore)
}
