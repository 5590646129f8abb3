/*
 * View model for the pomodoro settings screen. It forwards scope, send, sendAll and state to the
 * wrapped store by delegation. From the store's state flow it derives one view state flow built
 * from the sections, the open-app-settings flag and the notification permission request.
 */
package app.settings.ui3

import androidx.lifecycle.ViewModel
import app.flow.mapToSections
import app.redux.ScopableStore
import app.settings.SettingsAction
import app.settings.SettingsState
import app.settings.pomodoro.SettingsSectionsFactory
import app.settings.ui2.NotificationPermissionFlow
import app.ui.viewmodel.ViewStateOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class PomodoroSettingsViewModel(
    private val store: ScopableStore<SettingsState, SettingsAction>,
    sectionsFactory: SettingsSectionsFactory,
) : ViewModel(),
    ViewStateOwner<PomodoroSettingsViewState>,
    ScopableStore<SettingsState, SettingsAction> by store {
    override val stateHolder: PomodoroSettingsViewState = PomodoroSettingsViewState()

    override val viewState: Flow<PomodoroSettingsViewState>

    init {
        val sections = mapToSections(store.state, sectionsFactory)
        // combine emits once all three sources have emitted, and again on any later change.
        // distinctUntilChanged drops repeated equal values from the flag and permission flows when
        // unrelated parts of the state update.
        viewState = combine(
            sections,
            SettingsFlowMapper(flow = store.state).distinctUntilChanged(),
            NotificationPermissionFlow(flow = store.state).distinctUntilChanged(),
            ViewStateCombiner::combine,
        )
    }
}
