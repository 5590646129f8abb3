/*
 * Exposes a settings store as a view model, forwarding every ScopableStore member to that store
 * and mapping its state flow into the Section the screen draws.
 */
package settings.ui

import androidx.lifecycle.ViewModel
import app.redux.ScopableStore
import app.settings.SettingsAction
import app.settings.SettingsState
import app.settings.mapper.SettingsSectionsMapper
import app.settings.model.Section
import app.utils.mapToViewState
import kotlinx.coroutines.flow.Flow
import loadable.ViewStateHolder

class SettingsViewModel(
    private val store: ScopableStore<SettingsState, SettingsAction>,
    mapper: SettingsSectionsMapper,
) : ViewModel(), ScopableStore<SettingsState, SettingsAction> by store,
    ViewStateHolder<Section<*>> {
    override val viewStateFlow: Flow<Section<*>> = store.state.mapToViewState(mapper)
    /**
     * This value is fixed at EmptySection, so current sections come only through viewStateFlow.
     */
    override val viewState: Section<*> = Section.EmptySection
}
