/*
 * Builds its view model from the activity-scoped settings store and a selector limited to the
 * prompt mode sections, then draws the screen in a Compose view bound to the store's state.
 */
package app.promptmode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import app.settings.sections.promptRunningTimeEntryModeSections
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.common.feature.di.CommonFeatureModule
import com.weltera.settings.domain.SettingsStructureBlueprint
import com.weltera.settings.domain.selectors.SettingsSelector
import com.weltera.settings.ui.SettingsStoreViewModel
import com.weltera.ui.MainActivity
import screens.PromptRunningTimeEntryModeSettingsScreen

/**
 * Draws the prompt mode settings screen (Destination.PromptRunningTimeEntryModeSettings) in the
 * activity's screen container, over the settings store the activity's settings screens use.
 */
class PromptRunningTimeEntryModeSettingsFragment : Fragment() {
    /**
     * Scoped to the activity, so every fragment there that asks for it gets the same instance.
     */
    private val store: SettingsStoreViewModel by activityViewModels()

    val viewModel: PromptRunningTimeEntryModeSettingsViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The selector gets the application context, which lives as long as the process
                // rather than the fragment.
                val context = requireContext().applicationContext
                // The last argument picks the sections for each state, here only the prompt mode
                // ones; the MainActivity cast throws ClassCastException under any other activity.
                val selector = SettingsSelector(
                    context,
                    CommonFeatureModule.permissionCheckerService(context),
                    CommonFeatureModule.platformInfo(context),
                    (requireActivity() as MainActivity).durationFormatter,
                ) { state -> SettingsStructureBlueprint.promptRunningTimeEntryModeSections(state) }
                // The unchecked cast returns this view model whatever class is asked for.
                return PromptRunningTimeEntryModeSettingsViewModel(store, selector) as T
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.createComposeView(store.state) { PromptRunningTimeEntryModeSettingsScreen(viewModel) }
}
