/*
 * Draws the Health Connect settings page: a top bar whose back button dispatches NavigateUpTapped,
 * over a section list collected from the given flow. Section taps go to the same dispatcher.
 */
package com.weltera.settings.ui.healthconnect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.settings.SettingsAction
import app.settings.model.SettingsSection
import com.weltera.common.feature.compose.common.TogglScaffold
import com.weltera.common.feature.compose.common.TogglTopBar
import com.weltera.settings.R
import com.weltera.settings.ui.common.SectionList
import com.weltera.settings.ui.common.SectionTitleMode
import kotlinx.coroutines.flow.Flow

@Composable
fun HealthConnectSettingsPage(sections: Flow<List<SettingsSection>>, dispatcher: (SettingsAction) -> Unit) {
    // The list starts empty, so the first frame shows no sections until the flow emits.
    val settingsSections by sections.collectAsState(initial = emptyList())
    // The title mode passed here is AllButFirst, whereas the pomodoro page passes All.
    TogglScaffold(
        topBar = {
            TogglTopBar(
                titleResId = R.string.mobile_health_connect,
                backButtonPressed = { dispatcher(SettingsAction.NavigateUpTapped) }
            )
        },
        bodyContent = { SectionList(settingsSections, SectionTitleMode.AllButFirst, dispatcher) }
    )
}
