/*
 * Draws the pomodoro breaks page without Hilt. The fragment builds its SettingsSelector by hand
 * from CommonFeatureModule services and the host MainActivity's duration formatter, limits it to
 * the toggle section items, and renders the result from the activity-scoped settings store. Back
 * presses and taps are dispatched to that same store.
 */
package com.weltera.settings.ui.pomodoro.breaks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.settings.SettingsAction
import app.settings.sections.toggleSectionItems
import com.weltera.architecture.extensions.select
import com.weltera.common.feature.compose.common.TogglScaffold
import com.weltera.common.feature.compose.common.TogglTopBar
import com.weltera.common.feature.compose.extensions.createComposeView
import com.weltera.common.feature.di.CommonFeatureModule
import com.weltera.settings.R
import com.weltera.settings.domain.SettingsStructureBlueprint
import com.weltera.settings.domain.selectors.SettingsSelector
import com.weltera.settings.ui.SettingsStoreViewModel
import com.weltera.settings.ui.common.SectionList
import com.weltera.settings.ui.common.SectionTitleMode
import com.weltera.ui.MainActivity

/**
 * The pomodoro breaks page (Destination.PomodoroBreaksSettings): whether breaks are tracked as time
 * entries and, when they are, the breaks' default tag and project; drawn with the settings store the
 * activity's settings screens use.
 */
class PomodoroBreaksSettingsFragment : Fragment() {
    /**
     * activityViewModels shares this store with the activity and with every fragment that asks for
     * it the same way, so changes made here show on those pages too.
     */
    private val store: SettingsStoreViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The application context is used, so the selector and the services built here do not keep
        // the activity alive through their context.
        val context = requireContext().applicationContext
        // A new selector is built every time the view is created, and its lambda limits the
        // settings structure to toggleSectionItems. requireActivity must be a MainActivity, or the
        // cast throws.
        val selector = SettingsSelector(
            context,
            CommonFeatureModule.permissionCheckerService(context),
            CommonFeatureModule.platformInfo(context),
            (requireActivity() as MainActivity).durationFormatter,
        ) { state -> SettingsStructureBlueprint.toggleSectionItems(state) }
        return inflater.createComposeView(store.state) {
            // remember keeps one selected flow across recompositions, so collection is not
            // restarted on every redraw. The list is empty until that flow emits.
            val sections by remember { store.state.select(selector) }.collectAsState(initial = emptyList())
            TogglScaffold(
                topBar = {
                    TogglTopBar(
                        titleResId = R.string.pomodoro_track_breaks_as_time_entries,
                        backButtonPressed = { store.dispatch(SettingsAction.NavigateUpTapped) }
                    )
                },
                bodyContent = { SectionList(sections, SectionTitleMode.AllButFirst, store::dispatch) }
            )
        }
    }
}
