package settings.ui

import androidx.lifecycle.ViewModel
import app.healthconnect.HealthConnectGateway
import app.redux.ScopableStore
import app.settings.SettingsAction
import app.settings.SettingsState
import app.settings.model.SettingsSection
import duration.input.SettingsItemMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import loadable.ViewStateHolder

/**
 * Delegates the store interface to the injected store, so actions sent to the view model go
 * directly to it.
 */
class HealthConnectSettingsViewModel(
    val store: ScopableStore<SettingsState, SettingsAction>,
    itemMapper: SettingsItemMapper,
    val healthConnectContract: HealthConnectGateway,
) : ViewModel(), ViewStateHolder<List<SettingsSection>>, ScopableStore<SettingsState, SettingsAction> by store {

    /**
     * Each store state is mapped to the displayed sections; viewState only seeds an empty list
     * before the first emission.
     */
    override val viewStateFlow: Flow<List<SettingsSection>> = store.state.map(itemMapper::map)

    override val viewState: List<SettingsSection> = emptyList()
}
