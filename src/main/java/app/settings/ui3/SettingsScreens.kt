/*
 * Builds the pomodoro settings screen. showScreen uses the given view model, or resolves one
 * through Hilt, and collects its view state. It passes the sections to showSettings and then runs
 * the app-settings and permission effects. showSettings lays out a scaffold with a pinned top bar
 * and the section list.
 */
package app.settings.ui3

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.hilt.navigation.compose.hiltViewModel
import app.settings.ui2.OpenAppSettings
import app.settings.ui2.RequestNotificationPermissionEffect
import app.settings.ui2.SendActionReference
import app.settings.model.SettingsSection
import app.ui.components.PageScaffold
import app.ui.state.collectViewState

internal fun showScreen(
    viewModel: PomodoroSettingsViewModel?,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(-770079588)
    var vm = viewModel
    // With changed 0 this gives 2, so the body may skip. With changed 1 it gives 3, so the body
    // always runs.
    if (((changed or 2) and 11) == 2 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        // The default view model is only resolved when no recomposition supplied one
        composer.startDefaults()
        if ((changed and 1) != 0 && !composer.defaultsInvalid) {
            composer.skipToGroupEnd()
        } else {
            vm = hiltViewModel<PomodoroSettingsViewModel>()
        }
        composer.endDefaults()
        val screenViewModel = vm!!
        // The three calls below run in order against the latest view state: the sections are
        // rendered first, then the app-settings flag and the pending permission request are
        // handled.
        collectViewState(screenViewModel, composer).value.apply {
            showSettings(
                settingsViewModels = sections,
                sendSettingsAction = SendActionReference(viewModel = screenViewModel),
                composer = composer,
                changed = 8,
            )
            OpenAppSettings(
                sendSettingsAction = SendActionReference(viewModel = screenViewModel),
                shouldOpenAppSettings = shouldOpenAppSettings,
                composer = composer,
                changed = 0,
            )
            // ActionAdapter kind 0 casts whatever the effect passes to SettingsAction and sends it
            // to the view model.
            val permissionAction = ActionAdapter(receiver = screenViewModel)
            RequestNotificationPermissionEffect(
                notificationPermissionRequest = notificationPermissionRequest,
                onPermissionGranted = permissionAction,
                composer = composer,
                changed = 0,
            )
        }
    }
    // The restart reruns showScreen with the resolved view model and the low flag bit set, so Hilt
    // is not queried again unless the defaults are invalid.
    composer.endRestartGroup()?.updateScope(SettingsScreenHost(changed, 0, vm))
}

@OptIn(ExperimentalMaterial3Api::class)
internal fun showSettings(
    settingsViewModels: List<SettingsSection>,
    sendSettingsAction: SendActionReference,
    composer: Composer,
    changed: Int,
) {
    composer.startRestartGroup(-162510638)
    // One scroll behavior is shared by the nested-scroll modifier and the top bar, so content
    // scrolling reaches the bar.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    PageScaffold(
        Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        composableLambda(
            composer,
            -934357332,
            true,
            PomodoroSettingsLayout(theme = scrollBehavior, onAction = sendSettingsAction),
        ),
        null,
        composableLambda(
            composer,
            -888506767,
            true,
            SectionsContent(sections = settingsViewModels, onAction = sendSettingsAction),
        ),
        composer,
        3120,
        4,
    )
    // The restart reruns showSettings with the same sections and action reference through
    // SettingsListHost kind 0.
    composer.endRestartGroup()?.updateScope(SettingsListHost(changed, 0, settingsViewModels, sendSettingsAction))
}
