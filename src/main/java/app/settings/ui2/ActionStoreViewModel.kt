/*
 * Exposes a settings store to the UI as a ViewModel: every store member is delegated to the given
 * store, and the store's state is mapped through the single-choice mapper into a flow of view
 * models.
 */
package app.settings.ui2

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import loadable.ViewStateHolder
import app.flow.mapViewState
import app.redux.ScopableStore
import app.settings.SettingsAction
import app.settings.SettingsState
import app.settings.mapping.SingleChoiceSettingMapper
import app.settings.model.SingleChoiceSettingViewModel

class ActionStoreViewModel(
    private val store: ScopableStore<SettingsState, SettingsAction>,
    mapper: SingleChoiceSettingMapper,
) : ViewModel(), ViewStateHolder<SingleChoiceSettingViewModel>, ScopableStore<SettingsState, SettingsAction> by store {
    /**
     * A val fixed at the EMPTY placeholder; updated values reach the UI only through
     * viewStateFlow.
     */
    override val viewState: SingleChoiceSettingViewModel = SingleChoiceSettingViewModel.EMPTY

    override val viewStateFlow: Flow<SingleChoiceSettingViewModel> = store.state.mapViewState(mapper)
}
