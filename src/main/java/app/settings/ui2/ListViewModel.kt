/*
 * Serves view state for the settings list and delegates every ScopableStore member to the wrapped
 * store. getViewState returns a fixed placeholder, while viewStateFlow derives values from the
 * store's state through mapToViewState and the field mapper.
 */
package app.settings.ui2

import androidx.lifecycle.ViewModel
import app.redux.ScopableStore
import app.settings.SettingsAction
import app.settings.SettingsState
import app.settings.mapping.mapToViewState
import app.settings.model.SingleCustomizableChoiceSettingViewModel
import app.settings.model.ValidatedAction
import app.timer.ui.SimpleMapperLambda
import duration.input.IntegerFieldMapper
import kotlinx.coroutines.flow.Flow
import loadable.ViewStateHolder

// Derives its view state from the wrapped store's state and forwards all store calls to it.
internal class ListViewModel(store: ScopableStore<SettingsState, SettingsAction>, fieldMapper: IntegerFieldMapper) : ViewModel(), ViewStateHolder<SingleCustomizableChoiceSettingViewModel<Int>>, ScopableStore<SettingsState, SettingsAction> by store {
    /**
     * Placeholder with an empty title and items, an unselected action and no main value, built
     * once per view model.
     */
    private val queryState = SingleCustomizableChoiceSettingViewModel<Int>(
        title = "",
        items = emptyList(),
        onAction = ValidatedAction.Unselected(
            mapper = SimpleMapperLambda(3),
            companion = null
        ),
        main = null
    )

    override fun getViewState() = queryState


    /**
     * Built once at construction from the store's state flow, so it follows store updates that
     * getViewState never reflects.
     */
    override val viewStateFlow: Flow<SingleCustomizableChoiceSettingViewModel<Int>> = mapToViewState(
        store.state,
        fieldMapper
    )

}
