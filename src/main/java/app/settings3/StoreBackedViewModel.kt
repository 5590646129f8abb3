/*
 * A ViewModel that stands in for the settings store through delegation and publishes settings
 * sections derived from the store's state.
 */
package app.settings3

import Gf.s_2
import androidx.lifecycle.ViewModel
import app.redux.ScopableStore
import app.settings.SettingsAction
import app.settings.SettingsState
import app.settings.model.SettingsSection
import cb.b_2
import duration.input.SettingsItemMapper
import loadable.ViewStateHolder

/**
 * Every ScopableStore member is delegated to store, so callers use this view model as the store
 * itself.
 */
class StoreBackedViewModel(val store: ScopableStore<SettingsState, SettingsAction>, mapper: SettingsItemMapper) :
                          ViewModel(), ViewStateHolder<List<SettingsSection>>, ScopableStore<SettingsState, SettingsAction> by store {
    /**
     * viewState stays an empty list; only viewStateFlow follows the store.
     */
    override val viewState: List<SettingsSection> = emptyList()
    /**
     * Built once at construction from the store's state and the mapper.
     */
    override val viewStateFlow: b_2<List<SettingsSection>> = s_2.g(store.state, mapper)
}
