/*
 * Shows the duration picker inside a Compose view built from the shared settings store. The
 * picker's model is selected from the store state through the injected selector, and user actions
 * go straight back to store.dispatch. The Hilt base injects the selector on attach, so it is set
 * before onCreateView reads it.
 */
package com.weltera.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.weltera.architecture.extensions.select
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.settings.domain.selectors.CustomizableDurationPickerSettingSelector
import com.weltera.settings.ui.common.CustomizableDurationPicker
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The duration picker of the duration setting on the back stack (pomodoro focus or break): the
 * preset durations and a custom one in minutes.
 */
@AndroidEntryPoint
class CustomizableDurationSelectionSettingsFragment : Hilt_CustomizableDurationSelectionSettingsFragment() {
    @Inject
    lateinit var customizableDurationPickerSettingSelector: CustomizableDurationPickerSettingSelector

    /**
     * viewModels() with no owner scopes the store to this fragment, built by the factory the Hilt
     * base supplies.
     */
    private val store: SettingsStoreViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The store's state is passed in, and the selector runs inside the content block, so the
        // picker is rebuilt from whatever state the view observes.
        return inflater.createComposeView(store.state) {
            CustomizableDurationPicker(
                store.state.select(customizableDurationPickerSettingSelector),
                store::dispatch
            )
        }
    }
}
