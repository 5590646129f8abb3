/*
 * Hosts the main settings screen. On creation it tells the store that the view appeared. It then
 * renders a compose view whose page reads sections through the injected main-settings selector and
 * sends every row action back through store::dispatch.
 */
package com.weltera.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.settings.SettingsAction
import com.weltera.architecture.extensions.select
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.settings.di.ProvideMainSettingsSelector
import com.weltera.settings.domain.selectors.SettingsSelector
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The main settings screen: every section of the main settings blueprint.
 */
@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {
    /**
     * The qualifier picks the main blueprint's selector among several SettingsSelector bindings;
     * About and Calendar each use their own.
     */
    @Inject
    @ProvideMainSettingsSelector
    lateinit var settingsSelector: SettingsSelector

    private val store: SettingsStoreViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent from onCreate, so it fires once per fragment instance; recreating the view from the
        // back stack does not send it again.
        store.dispatch(SettingsAction.SettingsViewAppeared)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.createComposeView(store.state) {
            // select turns the store's state flow into the section flow that SettingsPage
            // collects.
            SettingsPage(store.state.select(settingsSelector), store::dispatch)
        }
    }
}
