/*
 * Shows the About page from the store's state through the About-qualified selector, and routes row
 * taps and the back press to the store. Unlike the main and calendar screens, it dispatches
 * nothing on creation.
 */
package com.weltera.settings.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.weltera.architecture.extensions.select
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.settings.di.ProvideAboutSettingsSelector
import com.weltera.settings.domain.selectors.SettingsSelector
import com.weltera.settings.ui.SettingsStoreViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class AboutFragment : Hilt_AboutFragment() {
    /**
     * The qualifier chooses the About blueprint's selector among the SettingsSelector bindings.
     */
    @Inject
    @ProvideAboutSettingsSelector
    lateinit var settingsSelector: SettingsSelector

    /**
     * Built by Hilt's view model factory through the base class, scoped to this fragment.
     */
    private val store: SettingsStoreViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.createComposeView(store.state) {
            // AboutPage gets the selected section flow and the store's dispatch as its dispatcher.
            AboutPage(store.state.select(settingsSelector), store::dispatch)
        }
    }
}
